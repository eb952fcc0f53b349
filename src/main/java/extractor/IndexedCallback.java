/*
 * Routes a reporting on/off switch to one of three static Settings flags. The kind fixed at
 * construction picks the flag.
 */
package extractor;

import reporting.FeatureCallback;
import settings.Settings;

/** Switches one kind of reporting: 22 crash, 23 error, 24 ANR. */
public final class IndexedCallback implements FeatureCallback {

  public final int kind;

  public IndexedCallback(int kind) {
    this.kind = kind;
  }

  @Override
  public void setReportingEnabled(boolean enabled) {
    switch (this.kind) {
      case 22:
        Settings.crashReportingEnabled = enabled;
        break;
      case 23:
        Settings.errorReportingEnabled = enabled;
        break;
      case 24:
        Settings.anrReportingEnabled = enabled;
        break;
      // Any other kind ignores the call and leaves every flag as it was.
      default:
        break;
    }
  }
}
