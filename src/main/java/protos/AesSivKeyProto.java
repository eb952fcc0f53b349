/*
 * Wraps a Tink AesSivKey proto behind a private constructor, so instances come only from
 * parseFrom, and exposes its version and key bytes.
 */
package protos;

import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/** A parsed Tink {@code AesSivKey} proto. */
public final class AesSivKeyProto {

  private final AesSivKey proto;

  private AesSivKeyProto(AesSivKey proto) {
    this.proto = proto;
  }

  /**
   * Malformed bytes raise InvalidProtocolBufferException from the proto parser, so no wrapper is
   * created.
   */
  public static AesSivKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry)
      throws InvalidProtocolBufferException {
    return new AesSivKeyProto(AesSivKey.parseFrom(data, registry));
  }

  public int getVersion() {
    return proto.getVersion();
  }

  public ByteString getKeyValue() {
    return proto.getKeyValue();
  }
}
