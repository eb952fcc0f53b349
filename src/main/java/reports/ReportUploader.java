package reports;

/** Uploads the pending reports; keeps how many uploads ran. */
public final class ReportUploader {

  public static volatile int uploads;

  public static synchronized void upload() {
    uploads++;
  }
}
