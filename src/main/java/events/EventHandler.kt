/*
 * A single-method handler, usable as a lambda, that receives each Event.
 */
package events

fun interface EventHandler {
    fun handle(event: Event)
}
