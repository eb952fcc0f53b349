package macimpl;

import com.google.crypto.tink.Mac;
import com.google.crypto.tink.subtle.Bytes;
import com.google.crypto.tink.subtle.PrfAesCmac;
import com.google.crypto.tink.subtle.PrfHmacJce;
import com.google.crypto.tink.subtle.PrfMac;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import javax.crypto.spec.SecretKeySpec;
import keys.CryptoKey;
import mac.CmacKey;
import mac.CmacParameters;
import mac.HmacParameters;
import siv.SivVariant;

/**
 * The MAC primitive of an AES-CMAC or HMAC key: Tink's PrfMac with the key's tag size, its MACs
 * led by the key's output prefix. A LEGACY key's MAC covers the data followed by a zero byte.
 */
public final class MacPrimitive implements Mac {

  private final Mac mac;
  private final byte[] prefix;
  private final byte[] suffix;

  public MacPrimitive(CryptoKey key) throws GeneralSecurityException {
    byte[] keyBytes = key.secret.bytes;
    SivVariant variant;
    // Any key that is not a CmacKey is taken as HMAC, and parameters of another type fail the
    // cast.
    if (key instanceof CmacKey) {
      CmacParameters parameters = (CmacParameters) key.parameters;
      mac = new PrfMac(new PrfAesCmac(keyBytes), parameters.tagSize);
      variant = parameters.variant;
    } else {
      HmacParameters parameters = (HmacParameters) key.parameters;
      // The algorithm name comes from the enum; for example, SHA256 gives "HMACSHA256".
      mac = new PrfMac(
          new PrfHmacJce("HMAC" + parameters.hashType.name(), new SecretKeySpec(keyBytes, "HMAC")),
          parameters.tagSize);
      variant = parameters.variant;
    }
    // TINK: 0x01 and the ID requirement; CRUNCHY and LEGACY: 0x00 and the ID; NO_PREFIX: nothing.
    prefix = variant == SivVariant.NO_PREFIX ? new byte[0]
        : ByteBuffer.allocate(5).put((byte) (variant == SivVariant.TINK ? 1 : 0))
            .putInt(key.idRequirement).array();
    // LEGACY appends one zero byte to the data before the MAC is computed.
    suffix = variant == SivVariant.LEGACY ? new byte[1] : new byte[0];
  }

  @Override
  public byte[] computeMac(byte[] data) throws GeneralSecurityException {
    return Bytes.concat(prefix, mac.computeMac(Bytes.concat(data, suffix)));
  }

  @Override
  public void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
    // A MAC shorter than the prefix, or one whose prefix differs, fails before the MAC itself is
    // checked. The prefix comparison runs in constant time.
    if (mac.length < prefix.length
        || !MessageDigest.isEqual(prefix, Arrays.copyOf(mac, prefix.length))) {
      throw new GeneralSecurityException("wrong MAC prefix");
    }
    // Only the bytes after the prefix are verified, against the data followed by the suffix.
    this.mac.verifyMac(Arrays.copyOfRange(mac, prefix.length, mac.length), Bytes.concat(data, suffix));
  }
}
