package mutation

/** Sets the document at [key] (a document path) to [value]; a null value deletes it. */
class WriteOperation(val key: String, val value: Any?)

/**
 * A batch of writes under one ID, kept in list order.
 */
class WriteBatchRecord(val batchId: Int, val writes: List<WriteOperation>)
