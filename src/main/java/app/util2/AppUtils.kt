package app.util2

import android.content.Context
import dagger.hilt.android.flags.FragmentGetContextFix

/**
 * App-wide checks shared by the injected fragments.
 */
object AppUtils {

    /**
     * True when the app turned Hilt's fragment getContext fix off; the fragments then keep
     * returning their context wrapper after detach.
     */
    @JvmStatic
    fun isFragmentContextFixDisabled(context: Context?): Boolean =
        FragmentGetContextFix.isFragmentGetContextFixDisabled(context)
}
