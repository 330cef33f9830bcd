/*
 * Maps transport Priority constants to small integer codes and back, using two static tables built
 * once at class load. toValue and fromValue throw for anything outside the three mapped
 * priorities.
 */
package app.priority;

import app.session2.StringFormatter;
import app.transport.Priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
  /**
   * Forward table from Priority to its code: DEFAULT is 0, VERY_LOW is 1 and HIGHEST is 2.
   */
  public static final HashMap valueByPriority = new HashMap();
  public static final SparseArray priorityByValue = new SparseArray();

  static {
    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);

    // The reverse table is filled from the forward table, so the two always agree.
    // SparseArray.append also accepts keys that arrive out of order from HashMap iteration.
    for (Priority priority : (Set<Priority>) valueByPriority.keySet()) {
      priorityByValue.append((int) ((Integer) valueByPriority.get(priority)), priority);
    }
  }

  public static int toValue(Priority priority) {
    Integer value = (Integer) valueByPriority.get(priority);
    if (value != null) {
      return value;
    } else {
      // Unmapped priorities, including null, end up here.
      throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
  }

  public static Priority fromValue(int priorityValue) {
    // For example, 2 gives HIGHEST, while 5 finds no entry and throws IllegalArgumentException.
    Priority priority = (Priority) priorityByValue.get(priorityValue);
    if (priority != null) {
      return priority;
    } else {
      String msg = StringFormatter.format(priorityValue, "Unknown Priority for value ");
      throw new IllegalArgumentException(msg);
    }
  }
}
