/*
 * Immutable wrapper for one long value; any value is accepted, negative included.
 */
package timing;

public final class TimeOffset {

  public final long millis;

  public TimeOffset(long millis) {
    this.millis = millis;
  }
}
