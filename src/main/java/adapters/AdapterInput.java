/*
 * Memberless interface; Adapters.adapt accepts its implementers and returns them unchanged.
 */
package adapters;

public interface AdapterInput {
}
