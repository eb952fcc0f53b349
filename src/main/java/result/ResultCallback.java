/*
 * A single callback that receives an activity result as an untyped Object.
 */
package result;

public interface ResultCallback {
    void onActivityResult(Object result);
}
