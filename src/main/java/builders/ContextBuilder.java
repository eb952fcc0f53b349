/*
 * Builds a BackendContext. build throws IllegalStateException unless both the backend name and the
 * priority are set; extras may stay null.
 */
package builders;

import priority.PriorityMapping;
import transport.BackendContext;

public final class ContextBuilder {

  private String backendName;
  public PriorityMapping.Priority priority;
  public byte[] extras;

  public void setBackendName(String backendName) {
    this.backendName = backendName;
  }

  public BackendContext build() {
    if (backendName == null || priority == null) {
      throw new IllegalStateException("A transport context needs a backend name and a priority");
    }
    return new BackendContext(backendName, priority, extras);
  }
}
