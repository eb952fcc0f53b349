/*
 * A static shared list of ReportListeners; refresh calls onRefresh on each, in list order.
 */
package reporting;

import app.platform.bridge.ReportListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {

  /**
   * Copy-on-write, so adding or removing listeners during refresh leaves the running loop
   * unaffected.
   */
  public static final List<ReportListener> listeners = new CopyOnWriteArrayList<>();

  /** Brings every registered listener up to date. */
  public static void refresh() {
    for (ReportListener listener : listeners) {
      listener.onRefresh();
    }
  }
}
