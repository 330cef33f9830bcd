/*
 * Reports dialog display through an optional Kotlin function. Each time the dialog shows, the
 * function receives Boolean.TRUE.
 */
package app.ads;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class ShowListener implements DialogInterface.OnShowListener {
    public final Function1 listener;

    public ShowListener(Function1 function1) {
        this.listener = function1;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Function1 function1 = this.listener;
        // A null function is allowed and simply makes onShow do nothing. A false value is never
        // sent from this class.
        if (function1 != null) {
            function1.invoke(Boolean.TRUE);
        }
    }
}
