// Stand-in for the report server: keeps the reports it was sent.
package reports;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReportServer {

  public static final List<Throwable> received = new CopyOnWriteArrayList<>();

  public static void send(List<Throwable> reports) {
    received.addAll(reports);
  }
}
