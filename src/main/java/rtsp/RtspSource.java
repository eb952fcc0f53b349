/*
 * Callers set the public timeline fields directly; each refreshSourceInfo call copies them into a
 * new immutable Timeline and passes it to the listener given at construction.
 */
package rtsp;

// An RTSP media source's timeline state; refreshSourceInfo publishes it to the listener.
public class RtspSource {

    public interface Listener {
        void onTimelineRefreshed(Timeline timeline);
    }

    public static class Timeline {
        public final long durationUs;
        public final boolean seekable;
        public final boolean live;
        public final boolean placeholder;

        Timeline(long durationUs, boolean seekable, boolean live, boolean placeholder) {
            this.durationUs = durationUs;
            this.seekable = seekable;
            this.live = live;
            this.placeholder = placeholder;
        }
    }

    public boolean seekable;
    /**
     * Starts at Long.MIN_VALUE + 1, the same unset value that SessionTiming and UNSET in rtsp.kt
     * use.
     */
    public long duration = -9223372036854775807L;
    public boolean live;
    /**
     * A new source reports a placeholder timeline until a caller clears this before refreshing.
     */
    public boolean placeholder = true;
    private final Listener listener;

    public RtspSource(Listener listener) {
        this.listener = listener;
    }

    public void refreshSourceInfo() {
        listener.onTimelineRefreshed(new Timeline(duration, seekable, live, placeholder));
    }
}
