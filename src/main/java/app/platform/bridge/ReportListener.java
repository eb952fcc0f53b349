package app.platform.bridge;

/** Listener kept in {@code reporting.ListenerRegistry}; it is up to date once a refresh saw it. */
public class ReportListener {

    public boolean refreshed;

    public void onRefresh() {
        // Set once here and never cleared by this class.
        refreshed = true;
    }
}
