/*
 * An empty class; the tests expect MultiWrapper(13) to hold one.
 */
package support

class Registry
