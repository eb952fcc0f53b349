/*
 * Declares two ways to get an engine by algorithm name. EngineProvider may throw the checked JCA
 * lookup exceptions, and EngineWrapper also takes a Provider. CipherEngine implements
 * EngineWrapper through Cipher.getInstance.
 */
package crypto

import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

interface EngineProvider {
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun getInstance(algorithm: String): Any?
}

interface EngineWrapper {
    fun getInstance(algorithm: String, provider: Provider?): Any?

    // JCA Cipher engines; a null provider means the default one.
    object CipherEngine : EngineWrapper {
        override fun getInstance(algorithm: String, provider: Provider?): Any? =
            if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
    }
}
