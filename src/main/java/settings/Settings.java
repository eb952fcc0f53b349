/*
 * Static volatile feature and reporting flags, all false by default, plus one shared single-thread
 * executor that runs submitted tasks one at a time, in submission order.
 */
package settings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Settings {

  public static volatile boolean primaryFeatureEnabled;
  public static volatile boolean secondaryFeatureEnabled;
  public static volatile boolean tertiaryFeatureEnabled;

  public static volatile boolean crashReportingEnabled;
  public static volatile boolean errorReportingEnabled;
  public static volatile boolean anrReportingEnabled;

  // One background thread for SDK work; a daemon so it never keeps the process alive.
  private static final ExecutorService executor =
          Executors.newSingleThreadExecutor(
                  runnable -> {
                    // Every thread from this factory is named "Settings"; the single-thread
                    // executor makes a new thread only if the current one dies.
                    Thread thread = new Thread(runnable, "Settings");
                    thread.setDaemon(true);
                    return thread;
                  });

  public static ExecutorService getExecutor() {
    return executor;
  }
}
