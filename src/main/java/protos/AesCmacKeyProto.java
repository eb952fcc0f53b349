/*
 * Wraps a Tink AesCmacKey proto behind a private constructor, so instances come only from
 * parseFrom, and exposes its version, key bytes and params by delegating to the proto.
 */
package protos;

import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/** A parsed Tink {@code AesCmacKey} proto. */
public final class AesCmacKeyProto {

  private final AesCmacKey proto;

  private AesCmacKeyProto(AesCmacKey proto) {
    this.proto = proto;
  }

  /**
   * Parses the bytes with the given extension registry; malformed input raises
   * InvalidProtocolBufferException and no wrapper is made.
   */
  public static AesCmacKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry)
      throws InvalidProtocolBufferException {
    return new AesCmacKeyProto(AesCmacKey.parseFrom(data, registry));
  }

  public int getVersion() {
    return proto.getVersion();
  }

  public ByteString getKeyValue() {
    return proto.getKeyValue();
  }

  public AesCmacParams getParams() {
    return proto.getParams();
  }
}
