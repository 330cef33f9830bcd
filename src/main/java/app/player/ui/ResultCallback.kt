/*
 * Callback with four untyped slots, whose meaning depends on kind. Kind 0 reads them as the speed
 * label, the speed items, the player fragment and the current selection, then opens a speed dialog
 * that reports to ItemAction(1). Any other kind reads prayer-times state. It records whether a
 * city arrived, shows the location row, and then either dismisses the shared GuideOverlay or
 * attaches it once as a coachmark.
 */
package app.player.ui

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialogs.ItemModel
import app.dialogs.OptionDialog2
import app.guide.GuideOverlay
import app.prayer.PrayerTimesCallback
import app.quran.qari.PrayerTimesBinding
import app.views.show
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.model.CitiesData
import java.io.Serializable
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class ResultCallback(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Serializable,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val e = fourth
        val d = third
        val c = second
        val b = first
        // Each cast throws ClassCastException if the slots were not filled to match kind.
        if (kind != 0) {
            val noAddress = b as Ref.BooleanRef
            val screen = c as CleanPrayerTimesMain
            val bind = d as PrayerTimesBinding
            val coachmarkShown = e as Ref.BooleanRef
            val data = p1 as CitiesData?

            if (data == null) {
                // The flag is only set here and never cleared, so it stays true for later calls
                // that share the same ref.
                noAddress.element = true
            }
            else {
                CleanPrayerTimesMain.showLocation(bind.rlLocation as RelativeLayout, bind.tvLocation as TextView)
            }

            (bind.rlLocation as RelativeLayout).show()
            if (!noAddress.element) {
                // Address exists
                var overlay = GuideOverlay.instance
                // GuideOverlay.instance is shared and is created on demand with the same arguments
                // in both branches.
                if (overlay == null) {
                    overlay = GuideOverlay(1, false)
                    GuideOverlay.instance = overlay
                }
                overlay.dismiss()
            }
            else if (!coachmarkShown.element) {
                // Address not exists
                coachmarkShown.element = true
                // The coachmark flag is set before the overlay is shown, so later calls sharing
                // the ref skip this branch.
                var overlay = GuideOverlay.instance
                if (overlay == null) {
                    overlay = GuideOverlay(1, false)
                    GuideOverlay.instance = overlay
                }
                overlay.listener = PrayerTimesCallback(screen, 2)

                // If attach returns null, show is skipped.
                overlay.attach(bind.rootView as ConstraintLayout, screen)?.show()
            }
        }
        else {
            val speedView = b as TextView
            val list = c as List<ItemModel>
            val fragment = d as AudioPlayerFragment
            val ref = e as Ref.IntRef
            val context = speedView.context
            val dialog = OptionDialog2(context, list)
            dialog.title = fragment.getString(R.string.set_playback_speed)
            // Preselects the entry whose index is held in the IntRef.
            dialog.selectedIndex = ref.element
            dialog.listener = ItemAction(1, fragment)
            dialog.show()
        }
    }
}
