/*
 * An HMAC key type whose parameters are HmacParameters, the type MacPrimitive casts to.
 */
package mac;

import keys.CryptoKey;
import secret.SecretHolder;

/** An HMAC key. */
public final class HmacKey extends CryptoKey {

  public HmacKey(HmacParameters parameters, SecretHolder secret, Integer idRequirement) {
    super(parameters, secret, idRequirement);
  }
}
