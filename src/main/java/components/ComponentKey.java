package components;

/** Key of a component set: equal keys name the same class. */
public final class ComponentKey<T> {

  public final Class<T> type;

  private ComponentKey(Class<T> type) {
    this.type = type;
  }

  public static <T> ComponentKey<T> of(Class<T> type) {
    // Each call makes a new key, so compare keys with equals, not ==.
    return new ComponentKey<>(type);
  }

  @Override
  public boolean equals(Object other) {
    // Equality is Class identity, so the same class name loaded by two class loaders gives unequal
    // keys.
    return other instanceof ComponentKey && ((ComponentKey<?>) other).type == type;
  }

  @Override
  public int hashCode() {
    return type.hashCode();
  }
}
