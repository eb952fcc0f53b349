/*
 * A Runnable whose fixed kind code picks its action when run; any code without a case makes run do
 * nothing.
 */
package tasks;

import reports.ReportUploader;

/** Task picked by kind: 5 uploads the reports. */
public final class IndexedTask implements Runnable {

  public final int kind;

  public IndexedTask(int kind) {
    this.kind = kind;
  }

  @Override
  public void run() {
    switch (this.kind) {
      case 5:
        ReportUploader.upload();
        break;
      default:
        break;
    }
  }
}
