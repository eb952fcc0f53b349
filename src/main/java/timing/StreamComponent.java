/*
 * One-method contract for a component that can be told to release.
 */
package timing;

public interface StreamComponent {

  void release();
}
