/*
 * Holds one list of any element type in a final field.
 */
package holders;

import java.util.List;

public final class ContextHolder {

  public final List<?> items;

  public ContextHolder(List<?> items) {
    this.items = items;
  }
}
