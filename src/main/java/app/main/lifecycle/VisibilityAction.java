/*
 * A deferred action that shows or hides one view when invoked, choosing by the variant fixed at
 * construction, and returns Unit.
 */
package app.main.lifecycle;

import android.view.View;

import free.alquran.holyquran.architecture.presentation.main.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VisibilityAction implements Function0 {
    // 0 shows the view, any other value hides it
    public final int variant;
    public final View view;

    public VisibilityAction(View view2, int i) {
        this.variant = i;
        this.view = view2;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        View view2 = this.view;
        switch (i) {
            case 0: {
                int requestCodeBase = BaseActivity.REQUEST_CODE_BASE;
                // 0 is View.VISIBLE.
                view2.setVisibility(0);
                return Unit.INSTANCE;
            }
            default: {
                int requestCodeBase = BaseActivity.REQUEST_CODE_BASE;
                // 8 is View.GONE, so the hidden view also gives up its layout space, unlike
                // View.INVISIBLE.
                view2.setVisibility(8);
                return Unit.INSTANCE;
            }
        }
    }
}
