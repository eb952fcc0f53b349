/*
 * Kotlin alias naming ListView ImmutableList; both names are interchangeable.
 */
package collect

typealias ImmutableList<E> = ListView<E>
