package errors

import java.io.IOException

// An error during playback.
open class PlaybackError(message: String, cause: Throwable?) : IOException(message, cause)
