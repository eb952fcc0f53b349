package components;

import java.util.Set;

/** The components registered by the host, looked up by key. */
public interface DependencyContainer {

  <T> Set<T> getSet(ComponentKey<T> key);
}
