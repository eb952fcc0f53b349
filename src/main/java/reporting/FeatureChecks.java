package reporting;

import settings.FeatureState;

public final class FeatureChecks {

  /** Hands the callback whether reports of this kind are enabled. */
  public static void checkFeature(FeatureCallback callback, ReportKind kind) {
    // Off unless that kind was switched on. The overall flag is not consulted.
    callback.setReportingEnabled(FeatureState.isEnabled(kind));
  }
}
