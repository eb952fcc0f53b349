/*
 * Kotlin alias naming ArrayListView ImmutableArrayList; both names are interchangeable.
 */
package collect

typealias ImmutableArrayList<E> = ArrayListView<E>
