package work;

/** Marker for work objects. */
public interface Operation {
}
