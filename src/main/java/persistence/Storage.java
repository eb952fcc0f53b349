package persistence;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stored values by name, in insertion order. */
public final class Storage {

  /**
   * A LinkedHashMap, so iteration follows first insertion; putting an existing key again keeps its
   * place.
   */
  public final Map<String, Object> values = new LinkedHashMap<>();
  // A live view of values.
  public final Set<Map.Entry<String, Object>> entries = values.entrySet();
}
