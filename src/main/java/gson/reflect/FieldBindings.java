/*
 * Holds the bound fields of a type in two forms: a list that writing walks in order, and a map
 * keyed by JSON name that reading uses for lookups. EMPTY pairs an empty list with an empty map.
 */
package gson.reflect;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FieldBindings {
   public static final FieldBindings EMPTY;

   public final Map boundFieldMap;
   public final List boundFieldList;

   static {
      Map def = Collections.EMPTY_MAP;
      EMPTY = new FieldBindings(Collections.EMPTY_LIST, def);
   }

   /**
    * The first argument is the list and the second the map. The two collections are stored as
    * given, and their consistency with each other is not checked.
    */
   public FieldBindings(List fieldList, Map fieldMap) {
      this.boundFieldMap = fieldMap;
      this.boundFieldList = fieldList;
   }
}
