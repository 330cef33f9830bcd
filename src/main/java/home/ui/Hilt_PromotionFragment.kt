package home.ui

import android.content.Context
import androidx.fragment.app.Fragment
import app.di.ModuleComponent
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The base that Hilt generates for the @AndroidEntryPoint PromotionFragment (this build runs no
 * Hilt processing): once attached, the fragment's members are injected from its component's module.
 */
abstract class Hilt_PromotionFragment : Fragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val module = (FragmentComponentManager(this).generatedComponent() as ModuleComponent).module
            (this as PromotionFragment).repository = module.cityManager.get()
        }
    }
}
