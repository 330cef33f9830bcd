package app.counter

import android.view.View
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import free.alquran.holyquran.room.AzanModel

class AzanListCallback(
    private val activity: CounterActivtiy,
    private val flag: Int
) : Function1<Any?, kotlin.Unit> {
    override fun invoke(p1: Any?) {
        when(flag) {
            // Flag 0 merges a list of models; any other flag (the ad failed) hides the ad frame and ignores
            // the message.
            0 -> {
                val list = p1 as List<AzanModel>?
                if (list != null) {
                    // Entries are keyed by azanId, so a repeated id replaces the older model
                    // without changing its position.
                    val orderedMap = activity.azanMap

                    // puts or replaces by key
                    list.forEach { model ->
                        orderedMap[model.azanId] = model
                    }

                    // submit values (order preserved)
                    activity.azanAdapter.submitList(orderedMap.values.toList())
                    // Selection is restored after submitting because the new list may reset the
                    // adapter's checked item.
                    activity.restoreAzanSelection()
                }
            }
            else -> {
                val message = p1 as String
                activity.binding?.adFrame?.visibility = View.GONE
            }
        }
    }
}
