/*
 * An AES-CMAC key type whose parameters are always CmacParameters, which MacPrimitive relies on.
 */
package mac;

import keys.CryptoKey;
import secret.SecretHolder;

/** An AES-CMAC key. */
public final class CmacKey extends CryptoKey {

  public CmacKey(CmacParameters parameters, SecretHolder secret, Integer idRequirement) {
    super(parameters, secret, idRequirement);
  }
}
