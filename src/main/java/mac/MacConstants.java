/*
 * CMAC and HMAC both default to the NO_PREFIX variant, which adds no output prefix.
 */
package mac;

import siv.SivVariant;

public final class MacConstants {

  public static final SivVariant DEFAULT_CMAC_VARIANT = SivVariant.NO_PREFIX;
  public static final SivVariant DEFAULT_HMAC_VARIANT = SivVariant.NO_PREFIX;
}
