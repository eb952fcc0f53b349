// Stand-in for the ad SDK's error reporter: it keeps what it was sent.
package adcore;

import android.util.Pair;
import java.util.ArrayList;
import java.util.List;

public class ErrorReporter {
    public final List<Pair<Throwable, String>> reports = new ArrayList<>();

    public void zzw(Throwable throwable, String label) {
        reports.add(new Pair<>(throwable, label));
    }
}
