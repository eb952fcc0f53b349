package keys;

import secret.SecretHolder;

/** A key: its parameters, its secret bytes and its ID requirement (null when it has none). */
public class CryptoKey {

  public final Object parameters;
  public final SecretHolder secret;
  /**
   * Null when the key has no ID requirement. MacPrimitive writes this ID into prefixed MACs.
   */
  public final Integer idRequirement;

  public CryptoKey(Object parameters, SecretHolder secret, Integer idRequirement) {
    this.parameters = parameters;
    this.secret = secret;
    this.idRequirement = idRequirement;
  }
}
