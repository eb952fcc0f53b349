/*
 * Keeps one global volatile switch and a concurrent set of enabled ReportKinds, which are updated
 * separately, so isEnabled(kind) ignores the global switch.
 */
package settings;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import reporting.ReportKind;

/** The reporting feature and each report kind are off unless set. */
public final class FeatureState {

  private static volatile boolean enabled;
  private static final Set<ReportKind> kinds = ConcurrentHashMap.newKeySet();

  public static boolean isEnabled() {
    return enabled;
  }

  public static void setEnabled(boolean on) {
    enabled = on;
  }

  public static boolean isEnabled(ReportKind kind) {
    return kinds.contains(kind);
  }

  /**
   * Adding a kind that is already enabled, or removing one that is absent, leaves the set
   * unchanged.
   */
  public static void setEnabled(ReportKind kind, boolean on) {
    if (on) {
      kinds.add(kind);
    } else {
      kinds.remove(kind);
    }
  }
}
