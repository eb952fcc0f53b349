package util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object HashUtils {
    // Lower-case hex digest; null when the algorithm is missing.
    fun hashWithAlgorithm(algorithm: String, input: ByteArray): String? = try {
        // Each byte becomes two hex digits, so MD5 gives 32 characters and SHA-256 gives 64.
        MessageDigest.getInstance(algorithm).digest(input).joinToString("") { "%02x".format(it) }
    } catch (e: NoSuchAlgorithmException) {
        null
    }
}
