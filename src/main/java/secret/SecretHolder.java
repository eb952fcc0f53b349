package secret;

/** Secret key bytes. */
public final class SecretHolder {

  public final byte[] bytes;

  // kind is always 2 (key bytes).
  public SecretHolder(byte[] bytes, int kind) {
    // Keeps the given array itself, so later changes to it show here.
    this.bytes = bytes;
  }
}
