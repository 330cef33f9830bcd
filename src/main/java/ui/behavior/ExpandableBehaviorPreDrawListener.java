/*
 * Runs once before the view's next draw: it unregisters itself, then, if the behavior's a field
 * still equals the state captured at creation, calls the behavior's v with the child, the view and
 * a value read from the child as a FloatingActionButton.
 */
package ui.behavior;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.ExpandableView;

public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final ExpandableView child;
    public final int expectedState;
    public final View view;

    public ExpandableBehaviorPreDrawListener(ExpandableBehavior behavior, View view2, int i, ExpandableView child2) {
        this.behavior = behavior;
        this.view = view2;
        this.expectedState = i;
        this.child = child2;
    }

    // One-shot: applies the child's state only if the behavior is still in the expected state.
    @Override
    public final boolean onPreDraw() {
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        if (this.behavior.a == this.expectedState) {
            ExpandableBehavior expandableBehavior = this.behavior;
            ExpandableView child2 = this.child;
            // The child must be a FloatingActionButton, or the cast throws.
            expandableBehavior.v((View) child2, this.view, ((FloatingActionButton) child2).D.c, false);
        }
        // Returning false cancels the current drawing pass.
        return false;
    }
}
