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

@RunWith(RobolectricTestRunner::class)
class KeyTest {
    private fun bytes(n: Int) = ByteString.copyFrom(ByteArray(n))
    private fun data(name: String, v: ByteString, p: OutputPrefixType = OutputPrefixType.TINK, id: Int? = 7) =
        ProtoKeyData("type.googleapis.com/google.crypto.tink.$name", v, p, id)
    private fun siv(version: Int = 0) =
        data("AesSivKey", AesSivKey.newBuilder().setVersion(version).setKeyValue(bytes(64)).build().toByteString())
    private fun cmac(n: Int = 32) = data("AesCmacKey", AesCmacKey.newBuilder().setKeyValue(bytes(n))
        .setParams(AesCmacParams.newBuilder().setTagSize(16)).build().toByteString(), OutputPrefixType.RAW, null)
    private fun hmac(p: OutputPrefixType = OutputPrefixType.LEGACY) = data("HmacKey", HmacKey.newBuilder().setKeyValue(bytes(32))
        .setParams(HmacParams.newBuilder().setHash(HashType.SHA256).setTagSize(32)).build().toByteString(), p)
    private fun fails(block: () -> Unit) = assertThrows(GeneralSecurityException::class.java, block)

    @Test fun parsesSivKey() {
        val key = TypeSwitchTask(5).parseKey(siv())
        assertEquals(64, key.secret.bytes.size)
        assertEquals(7, key.idRequirement)
    }

    @Test fun parsesCmacKey() = assertTrue(TypeSwitchTask(18).parseKey(cmac()) is CmacKey)

    @Test fun parsesHmacKey() = assertTrue(TypeSwitchTask(0).parseKey(hmac()) is mac.HmacKey)

    @Test fun createsCmacPrimitive() =
        assertTrue(TypeSwitchTask(17).createMacPrimitive(TypeSwitchTask(18).parseKey(cmac())) is MacPrimitive)

    @Test fun createsHmacPrimitive() =
        assertTrue(TypeSwitchTask(0).createMacPrimitive(TypeSwitchTask(0).parseKey(hmac())) is MacPrimitive)

    @Test fun rejectsBadKeys() {
        assertThrows(IllegalArgumentException::class.java) { TypeSwitchTask(0).parseKey(siv()) }
        fails { TypeSwitchTask(5).parseKey(siv(1)) }
        fails { TypeSwitchTask(18).parseKey(cmac(24)) }
        fails { TypeSwitchTask(0).parseKey(hmac(OutputPrefixType.UNKNOWN_PREFIX)) }
        fails { TypeSwitchTask(5).parseKey(data("AesSivKey", bytes(3))) }
    }

    @Test fun fipsOnlyModeRefusesBothMacs() {
        val cmacKey = TypeSwitchTask(18).parseKey(cmac())
        val hmacKey = TypeSwitchTask(0).parseKey(hmac())
        FipsChecks.fipsOnly = true
        try {
            fails { TypeSwitchTask(17).createMacPrimitive(cmacKey) }
            fails { TypeSwitchTask(0).createMacPrimitive(hmacKey) }
        } finally {
            FipsChecks.fipsOnly = false
        }
    }
}
