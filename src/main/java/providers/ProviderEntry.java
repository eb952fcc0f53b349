/*
 * A marker interface with no methods; ProviderAggregate holds a set of them.
 */
package providers;

public interface ProviderEntry {
}
