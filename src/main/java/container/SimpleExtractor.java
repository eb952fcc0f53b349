/*
 * Extractor with an empty body, adding nothing to the interface.
 */
package container;

import extractor.Extractor;

public final class SimpleExtractor implements Extractor {
}
