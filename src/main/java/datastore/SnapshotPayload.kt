package datastore

// One value pushed to an event stream.
class SnapshotPayload(val data: Map<String, Any?>)
