/*
 * Function0 that dismisses the owning fragment's dialog when invoked and returns Unit.
 */
package app.valrolix.sync;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDialogAction implements Function0 {

    public final int kind;
    public final QariPremiumDialogFragment owner;

    public DismissDialogAction(QariPremiumDialogFragment owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Both branches do the same thing, so every kind value dismisses the dialog; when
        // getDialog() returns null, dismissal is skipped and Unit is still returned.
        switch (kind) {
            case 0:

                Dialog dialog = owner.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            default:{
                Dialog dialog2 = owner.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
            }
            return Unit.INSTANCE;

        }


    }
}
