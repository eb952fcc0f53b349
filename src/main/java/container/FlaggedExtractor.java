/*
 * Extractor that only stores an integer flags value given at construction.
 */
package container;

import extractor.Extractor;

public final class FlaggedExtractor implements Extractor {

  public final int flags;

  public FlaggedExtractor(int flags) {
    this.flags = flags;
  }
}
