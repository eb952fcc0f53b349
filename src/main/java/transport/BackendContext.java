package transport;

import builders.ContextBuilder;
import priority.PriorityMapping;

/** A transport context: backend name, priority and extras (null when there are none). */
public final class BackendContext {

  public final String backendName;
  public final PriorityMapping.Priority priority;
  /**
   * The array is stored as passed, not copied, so later writes by the caller show through.
   */
  public final byte[] extras;

  public BackendContext(String backendName, PriorityMapping.Priority priority, byte[] extras) {
    this.backendName = backendName;
    this.priority = priority;
    this.extras = extras;
  }

  public static ContextBuilder builder() {
    return new ContextBuilder();
  }
}
