/*
 * Immutable holder of a mode, flags and a list-view config; the type-14 extractor's config is the
 * empty view.
 */
package timing;

import collect.ListView;

public final class ReaderFactory {

  public final int mode;
  public final ListView<?> config;
  public final int flags;

  public ReaderFactory(int mode, ListView<?> config, int flags) {
    this.mode = mode;
    this.config = config;
    this.flags = flags;
  }
}
