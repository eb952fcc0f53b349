package datastore

import messaging.ReplySink

// Feeds one event stream; the host puts its sink in the listener when it starts listening.
class EventStreamBridge {
    val listener = Listener()

    class Listener {
        // Null until the host starts listening.
        var sink: ReplySink? = null
    }
}
