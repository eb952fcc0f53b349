package mediautil;

public class MediaUtil {

    // Milliseconds to microseconds; the unset value stays unset.
    public static long convertDuration(long ms) {
        // For example, 5 ms becomes 5000 microseconds.
        return ms == -9223372036854775807L ? ms : ms * 1000;
    }
}
