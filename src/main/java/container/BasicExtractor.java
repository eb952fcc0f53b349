/*
 * Extractor implementation with no fields or methods of its own.
 */
package container;

import extractor.Extractor;

public final class BasicExtractor implements Extractor {
}
