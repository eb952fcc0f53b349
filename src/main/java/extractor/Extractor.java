/*
 * A marker interface with no members, implemented by extractor modules.
 */
package extractor;

public interface Extractor {
}
