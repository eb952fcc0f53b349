package mac;

import siv.SivVariant;

/** HMAC parameters, checked by {@code HmacParamsBuilder.build}. */
public final class HmacParameters {

  /** Supported hashes with their output size in bytes, the largest allowed tag. */
  public enum HashType {
    /**
     * For example, SHA256 gives 32 bytes, so its tag may be at most 32 bytes.
     */
    SHA1(20),
    SHA224(28),
    SHA256(32),
    SHA384(48),
    SHA512(64);

    public final int outputSize;

    HashType(int outputSize) {
      this.outputSize = outputSize;
    }
  }

  public final int keySize;
  /**
   * MacPrimitive truncates the MAC to this many bytes.
   */
  public final int tagSize;
  public final HashType hashType;
  public final SivVariant variant;

  public HmacParameters(int keySize, int tagSize, HashType hashType, SivVariant variant) {
    this.keySize = keySize;
    this.tagSize = tagSize;
    this.hashType = hashType;
    this.variant = variant;
  }
}
