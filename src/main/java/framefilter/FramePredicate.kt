package framefilter

// Picks the ID3 frames to keep, by frame id.
fun interface FramePredicate {
    /**
     * Receives the frame id as read from the tag, 3 or 4 characters long.
     */
    fun accept(frameId: String): Boolean
}
