package app.outline

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.EntryPointAccessors

/**
 * Grab-bag of small helpers (view lookups for bindings, a log line, Hilt entry points). It is also
 * the base of the ad request states (AdShowState, AdCountState), which pass their kind to the
 * constructor.
 */
abstract class GlyphTable(@Suppress("UNUSED_PARAMETER") kind: Int) {

    companion object {

        /**
         * Looks [id] up among the children of [rootView], not the root itself, as generated view
         * bindings do. Returns null when the root is not a ViewGroup or no child has the id.
         */
        @JvmStatic
        fun <T : View> findChildViewById(rootView: View, id: Int): T? {
            if (rootView !is ViewGroup) return null
            for (i in 0 until rootView.childCount) {
                val found = rootView.getChildAt(i).findViewById<T>(id)
                if (found != null) return found
            }
            return null
        }

        /**
         * Untyped form of [findChildViewById]; the caller casts the view to its own type.
         */
        @JvmStatic
        fun findViewByIdRecursive(rootView: View, id: Int): View? =
            findChildViewById<View>(rootView, id)

        /**
         * Writes [result] as a debug log line under the tag [generic].
         */
        @JvmStatic
        fun logResult(generic: String, result: String) {
            Log.d(generic, result)
        }

        /**
         * Returns the Hilt entry point [entryPoint] of the application that owns [context].
         */
        @JvmStatic
        fun <T> getGlideEntryPoint(context: Context, entryPoint: Class<T>): T =
            EntryPointAccessors.fromApplication(context, entryPoint)
    }
}
