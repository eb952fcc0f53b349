package loader;

// Marker for an object a loader can load.
public interface Loadable {
}
