package build;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import keys.CryptoKey;
import mac.CmacKey;
import mac.CmacParameters;
import mac.HmacKey;
import mac.HmacParameters;
import secret.SecretHolder;
import siv.SivParameters;
import siv.SivVariant;

/**
 * Builder of keys and parameters. Its kind names the product (12 AES-SIV key, 17 AES-CMAC key,
 * 18 AES-CMAC parameters, 19 HMAC key), which the build method called then makes.
 */
public final class KeyBuilder {

  public SecretHolder material;
  // The ID requirement (an Integer, or null for none) for keys; the variant for kind 18.
  public Object option;
  public Object parameters;
  private int keySize;
  private int tagSize;

  public KeyBuilder(int kind, boolean flag) {
  }

  public void setKeySize(int keySize) {
    this.keySize = keySize;
  }

  public void setTagSize(int tagSize) {
    this.tagSize = tagSize;
  }

  public CmacParameters buildCmacParameters() throws GeneralSecurityException {
    // AES-CMAC takes only 16- or 32-byte keys; the key size is checked before the tag size and the
    // variant.
    if (keySize != 16 && keySize != 32) {
      throw new InvalidAlgorithmParameterException(
          "Invalid key size " + keySize + "; only 16-byte and 32-byte AES-CMAC keys are supported");
    }
    // Tag sizes of 10 to 16 bytes inclusive pass; 9 or 17 throws.
    if (tagSize < 10 || tagSize > 16) {
      throw new GeneralSecurityException("Invalid tag size " + tagSize + "; must be 10 to 16 bytes");
    }
    // For this kind the variant lives in option; a value there that is not a variant throws
    // ClassCastException.
    if (option == null) {
      throw new GeneralSecurityException("Variant is not set");
    }
    return new CmacParameters(keySize, tagSize, (SivVariant) option);
  }

  public CryptoKey buildSivKey() throws GeneralSecurityException {
    // Parameters are checked before key material, and a missing one of either throws the same
    // message.
    SivParameters params = (SivParameters) required(parameters);
    // Option is cast only after the secret checks pass; a non-Integer there throws
    // ClassCastException.
    return new CryptoKey(params, secret(params.keySize, params.variant), (Integer) option);
  }

  public CmacKey buildCmacKey() throws GeneralSecurityException {
    CmacParameters params = (CmacParameters) required(parameters);
    return new CmacKey(params, secret(params.keySize, params.variant), (Integer) option);
  }

  public HmacKey buildHmacKey() throws GeneralSecurityException {
    HmacParameters params = (HmacParameters) required(parameters);
    return new HmacKey(params, secret(params.keySize, params.variant), (Integer) option);
  }

  private static Object required(Object value) throws GeneralSecurityException {
    if (value == null) {
      throw new GeneralSecurityException("Cannot build a key without parameters and key material");
    }
    return value;
  }

  // The secret must have the parameters' key size, and an ID requirement is present exactly when
  // the variant adds a prefix.
  private SecretHolder secret(int keySize, SivVariant variant) throws GeneralSecurityException {
    SecretHolder secret = (SecretHolder) required(material);
    // The secret length must equal the parameters' key size: 32-byte parameters with a 16-byte
    // secret throw.
    if (secret.bytes.length != keySize) {
      throw new GeneralSecurityException("Key size mismatch");
    }
    // NO_PREFIX needs a null option and every other variant a non-null one; NO_PREFIX with an
    // option of 7 throws.
    if ((option == null) != (variant == SivVariant.NO_PREFIX)) {
      throw new GeneralSecurityException("ID requirement does not match the parameters' variant");
    }
    return secret;
  }
}
