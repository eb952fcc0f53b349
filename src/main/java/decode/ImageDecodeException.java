/*
 * Checked exception wrapping a cause, optionally with its own message.
 */
package decode;

public class ImageDecodeException extends Exception {

  public ImageDecodeException(String message, Throwable cause) {
    super(message, cause);
  }

  public ImageDecodeException(Throwable cause) {
    super(cause);
  }
}
