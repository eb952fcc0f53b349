package model

/** An immutable set of document keys (paths); [insert] returns a new set. */
class DocumentKeys private constructor(val keys: Set<String>) {
    /**
     * Inserting a key already present gives an equal set.
     */
    fun insert(key: String) = DocumentKeys(keys + key)

    companion object {
        @JvmField
        val EMPTY_SET = DocumentKeys(emptySet())
    }
}
