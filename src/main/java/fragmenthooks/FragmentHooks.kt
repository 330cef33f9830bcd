package fragmenthooks

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/** Hooks a fragment's callbacks into its activity for as long as the fragment's view lives. */
object FragmentHooks {

    /** The callback registered last is asked first. */
    fun register(fragment: Fragment, callback: OnBackPressedCallback) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, callback)
    }
}
