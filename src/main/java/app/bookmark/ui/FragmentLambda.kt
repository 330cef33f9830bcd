/*
 * Acts as one lambda that does different work depending on number. Most cases supply a view model
 * factory, preferring a lazily resolved owner's default factory and otherwise using the fragment's
 * own. One case builds a preferences file path. The rest run calls on objects passed in as alt and
 * parent. The caller must pair number with alt and parent of the right types, because the casts
 * only happen when invoke runs.
 */
package app.bookmark.ui

import android.content.Context
import android.util.Log
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import free.alquran.holyquran.architecture.presentation.features.lanrato.CleanLanraToFragment
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings
import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment
import app.player.ui.AudioPlayerFragment
import app.welvira.WelviRaFragment
import java.io.File

class FragmentLambda(val number: Int, val alt: Any, val parent: Any) : Function0<Any> {
    /**
     * The check flag is not stored; number 10 makes invoke call alt.e(parent).
     */
    constructor(alt: y0.m_2, parent: y0.k_2, check: Boolean) : this(10, alt, parent)

    /**
     * The first argument is dropped: the second becomes alt and the fragment becomes parent, which
     * is the pairing the else branch expects for number 11.
     */
    constructor(alt: y0.k_2, parent: y0.m_2, log: z0.f_2, fragmentManager: androidx.fragment.app.E_2) : this(11, parent, fragmentManager)

    /**
     * A wrong pairing of number with alt and parent shows up here as a ClassCastException, not at
     * construction.
     */
    public override fun invoke(): Any = when(number) {
        // Cases 0–3, 5 and 7–9 share this shape and differ only in the fragment type. If the owner
        // from the Lazy has no default factory, the fragment's own factory is used instead.
        0 -> (((parent as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (alt as CleanBookMarkFragment).defaultViewModelProviderFactory)
        1 -> (((parent as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (alt as AudioPlayerFragment).defaultViewModelProviderFactory)
        2 -> (((parent as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (alt as CleanFirstFragment).defaultViewModelProviderFactory)
        3 -> (((parent as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (alt as CleanLanraToFragment).defaultViewModelProviderFactory)
        4 -> {
            // For example, a name of "settings" gives filesDir/datastore/settings.preferences_pb.
            val name = (parent as d0.b_2).a
            File((alt as Context).applicationContext.filesDir, "datastore/" + name + ".preferences_pb")
        }
        5 -> (((parent as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (alt as CleanQuranReadingFragment).defaultViewModelProviderFactory)
        6 -> {
            // Drop the listener and stop tracking once none are left.
            val tracker = (alt as h1.d_2).a
            // The removal and the emptiness check run under one lock on c. The final call happens
            // only if this removal succeeded and left d empty, so a listener that was already
            // absent triggers nothing.
            synchronized(tracker.c) {
                if (tracker.d.remove(parent as h1.b_2) && tracker.d.isEmpty()) {
                    tracker.d()
                }
            }
            // Unit is returned so this branch still yields a value of type Any.
            Unit
        }
        7 -> (((parent as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (alt as WelviRaFragment).defaultViewModelProviderFactory)
        8 -> (((parent as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (alt as CleanDialogFragmentSettings).defaultViewModelProviderFactory)
        9 -> (((parent as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (alt as VelroZoFragment).defaultViewModelProviderFactory)
        10 -> {
            (alt as y0.m_2).e(parent as y0.k_2)
            Unit
        }
        else -> {
            val state = alt as y0.m_2
            val fragment = parent as androidx.fragment.app.E_2
            // Each entry in the list held by state.f.a is passed to state.b, in order.
            for (backStackEntry in state.f.a.value as Iterable<y0.k_2>) {
                // The verbose log line is written only when z0.f_2.n() returns true.
                if (z0.f_2.n()) {
                    Log.v("FragmentNavigator", ("Marking transition complete for entry " + backStackEntry + " due to fragment " + fragment + " viewmodel being cleared"))
                }
                state.b(backStackEntry)
            }
            Unit
        }
    }
}
