/*
 * Routes the dialog's back key to a callback on one of two fragment types. listenerType 0 expects
 * an AudioPlayerFragment, and any other value expects a CleanDialogFragmentSettings. Each branch
 * sends its own callback through ActivityUtils.runIfAttached.
 */
package app.player.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings;
import app.settings.ui.ThemeSelectedCallback;
import app.util3.ActivityUtils;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int listenerType;
    public final androidx.fragment.app.DialogFragment fragment;

    /**
     * The fragment comes first and the type second, the reverse of the field order.
     */
    public BackKeyListener(androidx.fragment.app.DialogFragment s_2Var, int i) {
        this.listenerType = i;
        this.fragment = s_2Var;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        switch (this.listenerType) {
            case 0:
                // This cast throws ClassCastException if type 0 was paired with a fragment of
                // another class. The default branch has the same rule for its cast.
                AudioPlayerFragment audioPlayerFragment = (AudioPlayerFragment) this.fragment;
                // 4 is the back key
                if (i == 4) {
                    ActivityUtils.runIfAttached(audioPlayerFragment, new FragmentCallback(0, audioPlayerFragment));
                    // Returning true tells the dialog that the key was handled. Other keys return
                    // false and keep their normal handling. The event's action is not examined, so
                    // every back event that reaches this listener runs the callback.
                    return true;
                }
                return false;
            default:
                CleanDialogFragmentSettings cleanDialogFragmentSettings = (CleanDialogFragmentSettings) this.fragment;
                if (i == 4) {
                    ActivityUtils.runIfAttached(cleanDialogFragmentSettings, new ThemeSelectedCallback(cleanDialogFragmentSettings, 3));
                    return true;
                }
                return false;
        }
    }
}
