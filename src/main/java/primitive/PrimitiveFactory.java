/*
 * createMacPrimitive turns a CryptoKey into an untyped Object, or throws GeneralSecurityException.
 */
package primitive;

import java.security.GeneralSecurityException;
import keys.CryptoKey;

public interface PrimitiveFactory {

  Object createMacPrimitive(CryptoKey key) throws GeneralSecurityException;
}
