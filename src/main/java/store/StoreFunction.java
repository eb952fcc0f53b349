/*
 * A single-method contract that turns one untyped object into another.
 */
package store;

public interface StoreFunction {

  Object apply(Object object);
}
