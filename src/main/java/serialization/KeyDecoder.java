/*
 * Turns serialized KeyData into a CryptoKey, or throws GeneralSecurityException.
 */
package serialization;

import java.security.GeneralSecurityException;
import keys.CryptoKey;

public interface KeyDecoder {

  CryptoKey parseKey(KeyData proto) throws GeneralSecurityException;
}
