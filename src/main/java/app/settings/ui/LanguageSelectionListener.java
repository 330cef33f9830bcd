/*
 * Reacts to the language dialog closing. On a selection it reads the saved language from
 * preferences and sends it to the settings view model. On either outcome it clears the fragment's
 * dialog reference.
 */
package app.settings.ui;

import app.ui.helpers.UiHelper;

import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings;
import free.alquran.holyquran.view.DialogFragments.LanguageDialog;

public final class LanguageSelectionListener implements LanguageDialog.OnSelectionListener {
    public final CleanDialogFragmentSettings settings;

    public LanguageSelectionListener(CleanDialogFragmentSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onSelected() {
        CleanDialogFragmentSettings settings = this.settings;
        // Reads back the stored value instead of receiving it from the dialog.
        String language = UiHelper.instance.getSavedLanguage(settings.getViewModel().repository.preferences.tinyDB);
        settings.getViewModel().onEvent(new LanguageSelectedAction(language));
        settings.languageDialog = null;
    }

    @Override
    public final void onCanceled() {
        this.settings.languageDialog = null;
    }
}
