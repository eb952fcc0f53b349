/*
 * copy returns a fresh clone of the array; null input throws NullPointerException.
 */
package bytes;

public final class ByteUtil {
  public static byte[] copy(byte[] data) {
    return data.clone();
  }
}
