package fips;

/** Whether an algorithm may be used; only FIPS-only mode restricts them. */
public final class FipsChecks {

  // FIPS-only mode: off unless set.
  public static boolean fipsOnly;

  // kind 1: an algorithm FIPS does not allow; kind 2: an algorithm FIPS allows only through the
  // BoringCrypto module.
  public static boolean isCompatible(int kind) {
    // Outside FIPS-only mode every kind passes. Inside it, only kind 2 passes, and only when the
    // module is available.
    return !fipsOnly || kind == 2 && moduleAvailable();
  }

  public static boolean isModuleAvailable(int kind) {
    return isCompatible(kind);
  }

  // True only when Conscrypt is present and built on the FIPS BoringSSL module.
  private static boolean moduleAvailable() {
    try {
      // Looked up by reflection, so a missing Conscrypt or any failed call yields false.
      return (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild").invoke(null);
    } catch (Exception | LinkageError e) {
      return false;
    }
  }
}
