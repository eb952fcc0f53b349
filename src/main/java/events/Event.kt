package events

/** An event carrying [payload] to the handlers subscribed to it. */
class Event(val payload: Any?)
