package priority;

public final class PriorityMapping {

  /** Delivery priority; its ordinal is the stored value. */
  public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
  }

  public static Priority fromValue(int value) {
    Priority[] all = Priority.values();
    // Ordinals run from 0 to 2, so -1 or 3 throws.
    if (value < 0 || value >= all.length) {
      throw new IllegalArgumentException("Unknown Priority for value " + value);
    }
    return all[value];
  }
}
