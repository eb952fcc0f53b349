/*
 * Error categories a DatastoreException can carry: cancelled or unknown.
 */
package datastore

enum class ErrorCode { CANCELLED, UNKNOWN }
