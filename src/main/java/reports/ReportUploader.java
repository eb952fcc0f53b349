package reports;

import java.util.List;
import safety.CrashShield;

/** Sends the crash shield's pending reports to the report server. */
public final class ReportUploader {

  /**
   * Synchronized so two uploads don't interleave. An empty take sends nothing.
   */
  public static synchronized void upload() {
    List<Throwable> reports = CrashShield.takePending();
    if (!reports.isEmpty()) {
      ReportServer.send(reports);
    }
  }
}
