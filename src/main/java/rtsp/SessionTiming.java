package rtsp;

// An RTSP session's time range in ms; an unset stop time (-9223372036854775807) means live.
public class SessionTiming {

    public final long startTime;
    public final long stopTime;

    /**
     * Stored as given; nothing here checks that start comes before stop.
     */
    public SessionTiming(long startTime, long stopTime) {
        this.startTime = startTime;
        this.stopTime = stopTime;
    }
}
