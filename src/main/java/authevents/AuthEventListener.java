/*
 * Memberless interface; implementing it adds no methods to a class.
 */
package authevents;

public interface AuthEventListener {
}
