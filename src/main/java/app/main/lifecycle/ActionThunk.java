/*
 * Wraps a Kotlin no-argument function so it can be passed wherever a Function0 is expected,
 * forwarding the call and always returning Unit; the variant fixed at construction decides whether
 * a null action is tolerated.
 */
package app.main.lifecycle;

import free.alquran.holyquran.architecture.presentation.main.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionThunk implements Function0 {
    // 0 runs the action as is, any other value only when it is not null
    public final int variant;
    public final Function0 action;

    public ActionThunk(Function0 function0, int i) {
        this.variant = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Function0 function0 = this.action;
        switch (i) {
            case 0: {
                int requestCodeBase = BaseActivity.REQUEST_CODE_BASE;
                function0.invoke();
                return Unit.INSTANCE;
            }
            default:
                // Variant 0 has no such check, so a null action there throws a
                // NullPointerException on invoke.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
