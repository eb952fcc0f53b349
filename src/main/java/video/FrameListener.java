/*
 * Callback contract with two hooks: first frame rendered and frame dropped.
 */
package video;

public interface FrameListener {

    void onFirstFrameRendered();

    void onFrameDropped();
}
