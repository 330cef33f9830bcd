/*
 * Routes a tap on one view of a Surah row to one of SurahAdapter's callbacks, chosen by the method
 * code the holder gave the listener: 0 resume, 1 pause, 2 audio, 3 open player, any other code
 * item click. Each branch first disables the tapped view for a short time. It then reads the
 * holder's current binding position and looks the row up in the adapter's currentList at tap time,
 * so a listener made once keeps working after the list changes.
 */
package app.velrozo

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SurahClickListener(
    private val surahViewHolder: SurahViewHolder,
    private val adapter: SurahAdapter,
    private val method: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (method) {
            0 -> {
                // Disable the view for a second to ignore double taps
                try {
                    view.isEnabled = false
                    // postDelayed re-enables the view after 1000 ms. If either call throws, the
                    // try only prints the stack trace and the tap is still handled.
                    view.postDelayed({ view.isEnabled = true }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // bindingAdapterPosition is NO_POSITION when the holder has no bound row, for
                // example after its item was removed. The tap is then dropped instead of indexing
                // currentList.
                val position = surahViewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.onResumeClick(adapter.currentList[position])
                }
            }

            1 -> {
                try {
                    view.isEnabled = false
                    view.postDelayed({ view.isEnabled = true }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val position = surahViewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.onPauseClick(adapter.currentList[position])
                }
            }

            2 -> {
                try {
                    view.isEnabled = false
                    view.postDelayed({ view.isEnabled = true }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val position = surahViewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.onAudioClick(adapter.currentList[position], position)
                }
            }

            3 -> {
                try {
                    view.isEnabled = false
                    view.postDelayed({ view.isEnabled = true }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val position = surahViewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.openPlayer(adapter.currentList[position], position)
                }
            }

            else -> {
                try {
                    view.isEnabled = false
                    view.postDelayed({ view.isEnabled = true }, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val position = surahViewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.onItemClick(adapter.currentList[position], position)
                }
            }
        }
    }
}
