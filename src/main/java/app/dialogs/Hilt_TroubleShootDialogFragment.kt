package app.dialogs

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.di.ModuleComponent
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The base that Hilt generates for the @AndroidEntryPoint TroubleShootDialogFragment (this build
 * runs no Hilt processing): once attached, its tinyDb is injected from its component's module.
 */
abstract class Hilt_TroubleShootDialogFragment : DialogFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val module = (FragmentComponentManager(this).generatedComponent() as ModuleComponent).module
            (this as TroubleShootDialogFragment).tinyDb = module.tinyDB.get()
        }
    }
}
