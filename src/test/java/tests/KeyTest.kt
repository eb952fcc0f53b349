/*
 * Tests how TypeSwitchTask parses Tink protobuf key data and builds MAC primitives from the parsed
 * keys. Each test pairs a key type with a fixed constructor argument: 5 for AES-SIV, 18 for CMAC
 * parsing, 17 for CMAC primitives and 0 for HMAC. The helpers build ProtoKeyData records, and the
 * MAC tests compare tags against fixed bytes or the JCE result.
 */
package tests

import app.dispatch.TypeSwitchTask
import com.google.crypto.tink.proto.*
import com.google.crypto.tink.shaded.protobuf.ByteString
import fips.FipsChecks
import mac.CmacKey
import macimpl.MacPrimitive
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import serialization.ProtoKeyData
import java.security.GeneralSecurityException
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class KeyTest {
    private fun bytes(n: Int) = ByteString.copyFrom(ByteArray(n))
    /**
     * Adds the key name to the type URL; by default uses the TINK prefix and id 7, which
     * parsesSivKey reads back as idRequirement.
     */
    private fun data(name: String, v: ByteString, p: OutputPrefixType = OutputPrefixType.TINK, id: Int? = 7) =
        ProtoKeyData("type.googleapis.com/google.crypto.tink.$name", v, p, id)
    private fun siv(version: Int = 0) =
        data("AesSivKey", AesSivKey.newBuilder().setVersion(version).setKeyValue(bytes(64)).build().toByteString())
    /**
     * Reads two hex characters per byte, so "0aff" gives [10, -1].
     */
    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
    /**
     * CMAC keys use the RAW prefix with no id requirement and a 16-byte tag.
     */
    private fun cmac(k: ByteString = bytes(32)) = data("AesCmacKey", AesCmacKey.newBuilder().setKeyValue(k)
        .setParams(AesCmacParams.newBuilder().setTagSize(16)).build().toByteString(), OutputPrefixType.RAW, null)
    private fun hmac(p: OutputPrefixType = OutputPrefixType.LEGACY, k: ByteArray = ByteArray(32)) = data("HmacKey", HmacKey.newBuilder().setKeyValue(ByteString.copyFrom(k))
        .setParams(HmacParams.newBuilder().setHash(HashType.SHA256).setTagSize(32)).build().toByteString(), p)
    private fun fails(block: () -> Unit) = assertThrows(GeneralSecurityException::class.java, block)

    @Test fun parsesSivKey() {
        val key = TypeSwitchTask(5).parseKey(siv())
        assertEquals(64, key.secret.bytes.size)
        assertEquals(7, key.idRequirement)
    }

    @Test fun parsesCmacKey() = assertTrue(TypeSwitchTask(18).parseKey(cmac()) is CmacKey)

    @Test fun parsesHmacKey() = assertTrue(TypeSwitchTask(0).parseKey(hmac()) is mac.HmacKey)

    @Test fun createsCmacPrimitive() {
        // A 16-byte key is accepted here, while rejectsBadKeys expects a 24-byte key to be
        // refused.
        val key = TypeSwitchTask(18).parseKey(cmac(ByteString.copyFrom(hex("2b7e151628aed2a6abf7158809cf4f3c"))))
        val mac = TypeSwitchTask(17).createMacPrimitive(key) as MacPrimitive
        assertArrayEquals(hex("bb1d6929e95937287fa37d129b756746"), mac.computeMac(ByteArray(0)))
    }

    @Test fun createsHmacPrimitive() {
        val k = ByteArray(32) { it.toByte() }
        val mac = TypeSwitchTask(0).createMacPrimitive(TypeSwitchTask(0).parseKey(hmac(OutputPrefixType.TINK, k))) as MacPrimitive
        val tag = mac.computeMac(k)
        val jce = javax.crypto.Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(k, "HMAC")) }
        // The TINK prefix is byte 1 followed by the big-endian id 7, then the plain HMAC-SHA256 of
        // the message.
        assertArrayEquals(byteArrayOf(1, 0, 0, 0, 7) + jce.doFinal(k), tag)
        mac.verifyMac(tag, k)
        // Index 5 is the first MAC byte after the 5-byte prefix, so verification must now fail.
        tag[5]++
        fails { mac.verifyMac(tag, k) }
        val legacy = TypeSwitchTask(0).createMacPrimitive(TypeSwitchTask(0).parseKey(hmac(k = k))) as MacPrimitive
        // The LEGACY prefix starts with 0, and its MAC covers the message with one extra zero byte
        // appended.
        assertArrayEquals(byteArrayOf(0, 0, 0, 0, 7) + jce.doFinal(k + 0), legacy.computeMac(k))
    }

    @Test fun rejectsBadKeys() {
        // An SIV key given to the HMAC parser is expected to throw IllegalArgumentException rather
        // than GeneralSecurityException.
        assertThrows(IllegalArgumentException::class.java) { TypeSwitchTask(0).parseKey(siv()) }
        fails { TypeSwitchTask(5).parseKey(siv(1)) }
        fails { TypeSwitchTask(18).parseKey(cmac(bytes(24))) }
        fails { TypeSwitchTask(0).parseKey(hmac(OutputPrefixType.UNKNOWN_PREFIX)) }
        fails { TypeSwitchTask(5).parseKey(data("AesSivKey", bytes(3))) }
    }

    @Test fun fipsOnlyModeRefusesBothMacs() {
        val cmacKey = TypeSwitchTask(18).parseKey(cmac())
        val hmacKey = TypeSwitchTask(0).parseKey(hmac())
        // Both keys are parsed before this global flag is set, so only primitive creation runs
        // under it; finally resets it for other tests.
        FipsChecks.fipsOnly = true
        try {
            fails { TypeSwitchTask(17).createMacPrimitive(cmacKey) }
            fails { TypeSwitchTask(0).createMacPrimitive(hmacKey) }
        } finally {
            FipsChecks.fipsOnly = false
        }
    }
}
