package bundle

/** A loaded bundle's metadata; the bundle cache keeps one record per [id]. */
class BundleRecord(val id: String)
