/*
 * Holds an AES-CMAC key size, tag size and output-prefix variant.
 */
package mac;

import siv.SivVariant;

/** AES-CMAC parameters, checked by {@code KeyBuilder.buildCmacParameters}. */
public final class CmacParameters {

  public final int keySize;
  /**
   * MacPrimitive passes the tag size to PrfMac as the MAC length. The variant chooses the MAC's
   * output prefix.
   */
  public final int tagSize;
  public final SivVariant variant;

  public CmacParameters(int keySize, int tagSize, SivVariant variant) {
    this.keySize = keySize;
    this.tagSize = tagSize;
    this.variant = variant;
  }
}
