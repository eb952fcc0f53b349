package mac;

import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.OutputPrefixType;
import siv.SivVariant;

public final class HmacConversions {

  // An unsupported hash (UNKNOWN_HASH, UNRECOGNIZED) has no constant, so valueOf throws
  // IllegalArgumentException.
  public static HmacParameters.HashType toHashType(HashType hash) {
    // Matches by constant name, so both enums must spell each hash the same way.
    return HmacParameters.HashType.valueOf(hash.name());
  }

  public static SivVariant toVariant(OutputPrefixType outputPrefix) {
    // HMAC shares the CMAC output-prefix mapping.
    return CmacVariants.fromOutputPrefix(outputPrefix);
  }
}
