package dialogs

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.notify.TinyDB
import free.alquran.holyquran.view.DialogFragments.LanguageDialog

/**
 * The injecting base of LanguageDialog: once attached, the dialog gets the app's TinyDB, the one
 * the app module provides (TinyDB.getInstance on the application context).
 */
abstract class BaseDialogFragment : DialogFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag keeps the injection to the first attach.
        if (!injected) {
            injected = true
            (this as LanguageDialog).tinyDB = TinyDB.getInstance(context.applicationContext)
        }
    }
}
