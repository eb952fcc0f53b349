package providers;

import java.util.Set;

/** The registered provider entries joined with the shared default provider. */
public final class ProviderAggregate {

  public final Set<ProviderEntry> entries;
  public final DefaultProvider defaultProvider;

  public ProviderAggregate(Set<ProviderEntry> entries, DefaultProvider defaultProvider) {
    // The set is stored as given, so later changes to it show here.
    this.entries = entries;
    this.defaultProvider = defaultProvider;
  }
}
