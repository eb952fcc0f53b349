package core;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import mac.HmacParameters;
import siv.SivVariant;

/** Builder of HMAC parameters; every field must be set. */
public final class HmacParamsBuilder {

  public Integer keySize;
  public Integer tagSize;
  public HmacParameters.HashType hashType;
  public SivVariant variant;

  public HmacParameters build() throws GeneralSecurityException {
    // All four fields must be set before any range check runs.
    if (keySize == null || tagSize == null || hashType == null || variant == null) {
      throw new GeneralSecurityException("Key size, tag size, hash type and variant must be set");
    }
    // Keys of 16 bytes or more pass; a 15-byte key throws InvalidAlgorithmParameterException.
    if (keySize < 16) {
      throw new InvalidAlgorithmParameterException("Invalid key size " + keySize + "; must be at least 16 bytes");
    }
    // Tags are at least 10 bytes and at most the hash's output.
    if (tagSize < 10 || tagSize > hashType.outputSize) {
      // With an output size of 32, for example, tag sizes 10 to 32 pass and 33 throws.
      throw new GeneralSecurityException("Invalid tag size " + tagSize + " for " + hashType);
    }
    return new HmacParameters(keySize, tagSize, hashType, variant);
  }
}
