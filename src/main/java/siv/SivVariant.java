package siv;

/** How a key's output is prefixed; shared by AES-SIV, AES-CMAC and HMAC keys. */
public enum SivVariant {
  TINK,
  CRUNCHY,
  NO_PREFIX
}
