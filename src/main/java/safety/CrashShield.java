package safety;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Once a throwable from a class was handled, that class's guarded work is skipped. Each handled
 * throwable is kept as a pending report until the report upload takes it.
 */
public final class CrashShield {

  /**
   * Concurrent collections let any thread block, report or take without a lock.
   */
  private static final Set<Class<?>> blocked = ConcurrentHashMap.newKeySet();
  private static final Queue<Throwable> pending = new ConcurrentLinkedQueue<>();

  public static boolean isBlocked(Class<?> cls) {
    return blocked.contains(cls);
  }

  /** Blocks the class, keeps the throwable as a report and logs it; never rethrows. */
  public static void handleThrowable(Class<?> cls, Throwable throwable) {
    // The class is blocked first, so it stays blocked even if a later step throws.
    blocked.add(cls);
    pending.add(throwable);
    Log.e("CrashShield", "Blocked " + cls.getName(), throwable);
  }

  /** Takes out the pending reports, so they are no longer pending. */
  public static List<Throwable> takePending() {
    List<Throwable> reports = new ArrayList<>();
    // Polls until the queue is empty. A report added meanwhile lands in this batch or the next,
    // and never in both.
    for (Throwable throwable; (throwable = pending.poll()) != null; ) {
      reports.add(throwable);
    }
    return reports;
  }
}
