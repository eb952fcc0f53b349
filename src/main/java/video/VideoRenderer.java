/*
 * Keeps a renderer's output surface, its event dispatcher, a first-frame flag and two running drop
 * counters. Only updateDroppedCounts changes the counters.
 */
package video;

import android.view.Surface;
import shared.VideoEventDispatcher;

// A video renderer's output state and dropped-frame counters.
public class VideoRenderer {

    public Surface outputSurface;
    public final VideoEventDispatcher eventDispatcher;
    public boolean renderedFirstFrame;
    public int droppedInputBuffers;
    public int droppedFrames;

    public VideoRenderer(VideoEventDispatcher eventDispatcher, Surface outputSurface) {
        this.eventDispatcher = eventDispatcher;
        this.outputSurface = outputSurface;
    }

    public void updateDroppedCounts(int droppedInput, int droppedDecoder) {
        droppedInputBuffers += droppedInput;
        // The total includes input-buffer drops: updateDroppedCounts(2, 3) adds 2 to
        // droppedInputBuffers and 5 to droppedFrames.
        droppedFrames += droppedInput + droppedDecoder;
    }
}
