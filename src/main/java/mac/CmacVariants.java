package mac;

import com.google.crypto.tink.proto.OutputPrefixType;
import siv.SivSerialization;
import siv.SivVariant;

public final class CmacVariants {

  // RAW gives no prefix, TINK gives TINK, CRUNCHY gives CRUNCHY and LEGACY gives LEGACY; any other
  // prefix is unknown.
  public static SivVariant fromOutputPrefix(OutputPrefixType outputPrefix) {
    // Handled before the lookup, so LEGACY needs no entry in the table.
    if (outputPrefix == OutputPrefixType.LEGACY) {
      return SivVariant.LEGACY;
    }
    SivVariant variant = SivSerialization.VARIANTS.get(outputPrefix);
    if (variant == null) {
      throw new IllegalArgumentException("Unable to parse OutputPrefixType: " + outputPrefix);
    }
    return variant;
  }
}
