/*
 * Fills a static EnumMap from Tink output prefix types to key variants when the class loads,
 * sending LEGACY to the CRUNCHY variant; a lookup of an unmapped type returns null.
 */
package siv;

import com.google.crypto.tink.proto.OutputPrefixType;
import java.util.EnumMap;
import java.util.Map;

public final class SivSerialization {

  // Output prefixes with a variant; any other prefix is unknown.
  public static final Map<OutputPrefixType, SivVariant> VARIANTS = new EnumMap<>(OutputPrefixType.class);

  static {
    VARIANTS.put(OutputPrefixType.RAW, SivVariant.NO_PREFIX);
    VARIANTS.put(OutputPrefixType.TINK, SivVariant.TINK);
    VARIANTS.put(OutputPrefixType.CRUNCHY, SivVariant.CRUNCHY);
    VARIANTS.put(OutputPrefixType.LEGACY, SivVariant.CRUNCHY);
  }
}
