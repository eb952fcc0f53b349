package core

import relay.ListenerCall
import relay.MediaListener
import video.VideoDimensions

// Delivers the new video size to each listener.
class DimensionsEvent(private val dimensions: VideoDimensions) : ListenerCall {
    override fun invoke(listener: MediaListener) = listener.onVideoSizeChanged(dimensions)
}
