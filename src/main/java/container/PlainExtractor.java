/*
 * Extractor implementation that declares no state and no behavior.
 */
package container;

import extractor.Extractor;

public final class PlainExtractor implements Extractor {
}
