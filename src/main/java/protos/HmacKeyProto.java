/*
 * Wraps a Tink HmacKey proto behind a private constructor, so instances come only from parseFrom,
 * and exposes its version, key bytes and params by delegating to the proto.
 */
package protos;

import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/** A parsed Tink {@code HmacKey} proto. */
public final class HmacKeyProto {

  private final HmacKey proto;

  private HmacKeyProto(HmacKey proto) {
    this.proto = proto;
  }

  /**
   * Parses with the given extension registry; malformed bytes raise InvalidProtocolBufferException
   * and no wrapper is made.
   */
  public static HmacKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry)
      throws InvalidProtocolBufferException {
    return new HmacKeyProto(HmacKey.parseFrom(data, registry));
  }

  public int getVersion() {
    return proto.getVersion();
  }

  public ByteString getKeyValue() {
    return proto.getKeyValue();
  }

  public HmacParams getParams() {
    return proto.getParams();
  }
}
