/*
 * Mutable holder pairing a name with a count and an optional parameter map.
 */
package analytics.tasks;

import java.util.HashMap;

public final class PropertyState {
  public String name;

  public int count;

  public HashMap params;

  public PropertyState(String name, int count) {
    this.name = name;
    this.count = count;
  }

  public PropertyState() {}
}
