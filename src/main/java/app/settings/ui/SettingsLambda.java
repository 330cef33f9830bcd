/*
 * Zero-argument callback whose kind, fixed at construction, picks one settings action. Kinds 0 and
 * 4 show and hide the binding's view, and kind 1 reports a Ramadan card click to the settings view
 * model. The remaining kinds run a SettingsFragmentAction through
 * ActivityUtils.runIfFragmentActive. Every branch returns Unit.INSTANCE, so callers get no result.
 */
package app.settings.ui;

import android.util.Log;
import android.view.View;

import app.quran.qari.QariCard;
import app.util3.ActivityUtils;

import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsLambda implements Function0 {
    public final int kind;
    public final CleanDialogFragmentSettings settings;

    public SettingsLambda(CleanDialogFragmentSettings settings, int kind) {
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                CleanDialogFragmentSettings settings = this.settings;

                QariCard qariBadge = settings.binding;
                // A null binding or view makes this branch do nothing instead of throwing
                // NullPointerException.
                if (qariBadge != null) {
                    View view = qariBadge.view;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                return Unit.INSTANCE;

            case 1:
                CleanDialogFragmentSettings settings1 = this.settings;

                Log.e("CHECK_RAMADAN_CARD", "OnRamadanCardClick");
                settings1.getSettingsViewModel().onEvent(SettingsEvent.RamadanCardClicked.INSTANCE);

                return Unit.INSTANCE;

            case 2:
                CleanDialogFragmentSettings settings2 = this.settings;

                // Action codes do not follow kind one-to-one: kind 2 runs action 5, 3 runs 6, 5
                // runs 7, and any other unmatched kind runs 8.
                ActivityUtils.runIfFragmentActive(settings2, new SettingsFragmentAction(settings2, 5));
                return Unit.INSTANCE;

            case 3:
                CleanDialogFragmentSettings settings3 = this.settings;

                ActivityUtils.runIfFragmentActive(settings3, new SettingsFragmentAction(settings3, 6));
                return Unit.INSTANCE;

            case 4:
                CleanDialogFragmentSettings settings4 = this.settings;

                QariCard qariBadge2 = settings4.binding;
                if (qariBadge2 != null) {
                    View view2 = qariBadge2.view;
                    if (view2 != null) {
                        // GONE, unlike INVISIBLE, also frees the view's layout space.
                        view2.setVisibility(View.GONE);
                    }
                }
                return Unit.INSTANCE;

            case 5:
                CleanDialogFragmentSettings settings5 = this.settings;

                ActivityUtils.runIfFragmentActive(settings5, new SettingsFragmentAction(settings5, 7));
                return Unit.INSTANCE;

            // Catches every kind not listed, e.g. 6 or -1, and runs action 8.
            default:
                CleanDialogFragmentSettings settings6 = this.settings;

                ActivityUtils.runIfFragmentActive(settings6, new SettingsFragmentAction(settings6, 8));
                return Unit.INSTANCE;
        }
    }
}
