package safety;

import android.util.Log;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Once a throwable from a class was handled, that class's guarded work is skipped. */
public final class CrashShield {

  private static final Set<Class<?>> blocked = ConcurrentHashMap.newKeySet();

  public static boolean isBlocked(Class<?> cls) {
    return blocked.contains(cls);
  }

  /** Blocks the class and logs the throwable; never rethrows. */
  public static void handleThrowable(Class<?> cls, Throwable th) {
    blocked.add(cls);
    Log.e("CrashShield", "Blocked " + cls.getName(), th);
  }
}
