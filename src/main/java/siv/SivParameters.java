package siv;

/** AES-SIV parameters; the caller has already checked the key size (32, 48 or 64). */
public final class SivParameters {

  public final int keySize;
  public final SivVariant variant;

  /**
   * Nothing checks the size here, so a size like 16 is stored as given.
   */
  public SivParameters(int keySize, SivVariant variant) {
    this.keySize = keySize;
    this.variant = variant;
  }
}
