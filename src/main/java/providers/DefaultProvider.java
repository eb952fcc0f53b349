package providers;

/** The shared provider; {@code instance} is created once by its first user. */
public final class DefaultProvider {

  /**
   * Volatile, so an instance written by one thread is seen by the others.
   */
  public static volatile DefaultProvider instance;

  public DefaultProvider(int kind) {
  }
}
