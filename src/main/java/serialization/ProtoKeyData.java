package serialization;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

/** A key serialized as a proto: its type URL, the proto bytes, its output prefix and ID requirement. */
public final class ProtoKeyData implements KeyData {

  public final String typeUrl;
  public final ByteString value;
  public final OutputPrefixType outputPrefix;
  /**
   * Boxed, so it can be null.
   */
  public final Integer idRequirement;

  /**
   * Stores every argument as given, without checks.
   */
  public ProtoKeyData(String typeUrl, ByteString value, OutputPrefixType outputPrefix, Integer idRequirement) {
    this.typeUrl = typeUrl;
    this.value = value;
    this.outputPrefix = outputPrefix;
    this.idRequirement = idRequirement;
  }
}
