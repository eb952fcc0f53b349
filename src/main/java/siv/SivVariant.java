package siv;

/**
 * How a key's output is prefixed; shared by AES-SIV, AES-CMAC and HMAC keys. LEGACY (MAC keys only)
 * is prefixed as CRUNCHY, and its MAC covers the data followed by one zero byte.
 */
public enum SivVariant {
  TINK,
  CRUNCHY,
  LEGACY,
  /**
   * Output carries no prefix; RAW keys map to this variant.
   */
  NO_PREFIX
}
