/*
 * A final Extractor implementation with no members of its own.
 */
package media;

import extractor.Extractor;

public final class StandaloneExtractor implements Extractor {
}
