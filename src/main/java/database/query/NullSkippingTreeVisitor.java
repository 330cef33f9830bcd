/*
 * Wraps another tree visitor and forwards only nodes whose Boolean value is false.
 */
package database.query;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.ImmutableTree;

public final class NullSkippingTreeVisitor implements ImmutableTree.TreeVisitor<Object, Object> {

  public final ImmutableTree.TreeVisitor<Object, Object> delegate;

  public NullSkippingTreeVisitor(ImmutableTree.TreeVisitor<Object, Object> delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object onNodeValue(Path path, Object value, Object accum) {
    // Nodes flagged false go to the delegate; others keep the accumulator.
    if (!((Boolean) value)) {
      // The delegate gets null, not the flag; a null or non-Boolean value fails on the cast or
      // unboxing above.
      return this.delegate.onNodeValue(path, null, accum);
    } else {
      return accum;
    }
  }
}
