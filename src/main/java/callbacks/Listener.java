/*
 * Single-method callback invoked with one untyped object argument.
 */
package callbacks;

public interface Listener {

  void invoke(Object object);
}
