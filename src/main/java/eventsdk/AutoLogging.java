/*
 * Exposes the volatile EventSettings autoLogging flag, which starts true, as a static check.
 */
package eventsdk;

public final class AutoLogging {

    public static boolean isEnabled() {
        return EventSettings.INSTANCE.autoLogging;
    }
}
