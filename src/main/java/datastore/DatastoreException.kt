/*
 * Exception that carries an ErrorCode alongside its message.
 */
package datastore

class DatastoreException(message: String, val code: ErrorCode) : Exception(message)
