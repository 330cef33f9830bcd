package home.ui

import android.content.Context
import androidx.fragment.app.Fragment
import app.di.ModuleComponent
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The base that Hilt generates for the @AndroidEntryPoint QuranFragment (this build runs no Hilt
 * processing): once attached, the fragment's members are injected from its component's module.
 */
abstract class Hilt_QuranFragment : Fragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val module = (FragmentComponentManager(this).generatedComponent() as ModuleComponent).module
            val fragment = this as QuranFragment
            fragment.repository = module.cityManager.get()
            fragment.tinyDB = module.tinyDB.get()
        }
    }
}
