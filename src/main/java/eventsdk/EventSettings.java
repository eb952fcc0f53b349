package eventsdk;

// The app-event SDK's settings; reading INSTANCE loads them.
public final class EventSettings {

    /**
     * One shared instance, created when the class initializes.
     */
    public static final EventSettings INSTANCE = new EventSettings();

    // Whether app events may be logged automatically.
    public volatile boolean autoLogging = true;
}
