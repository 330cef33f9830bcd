/*
 * Binds each reciter row in the reciter selection dialog: name, image, regional subtitle,
 * selection highlight, premium marker or expiry time. The dialog fills the public qaris list and
 * calls notifyDataSetChanged. Each bind reads the dialog's current selectedQari, so a change of
 * selection shows only after the rows are rebound. The premium flag is fixed at construction. The
 * lock state worked out here is handed to the row's click listener, which decides what a tap does.
 */
package app.premium

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.fieldmap.PreferenceHelper
import app.views.ViewUtils
import free.alquran.holyquran.R
import free.alquran.holyquran.databinding.ItemQariBinding
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class QariListAdapter(
    val fragment: QariSelectDialogFragment,
    val premiumUnlocked: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is mutated directly by the owning dialog, which must notify the adapter after each
     * change for the rows to update.
     */
    val qaris = ArrayList<QariNamesNode>()

    override fun getItemCount(): Int = qaris.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_qari, parent, false)
        return QariItemViewHolder(this, ItemQariBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // The cast holds because onCreateViewHolder only ever creates QariItemViewHolder.
        val itemHolder = holder as QariItemViewHolder
        val qari = qaris[index]
        val binding = itemHolder.binding
        // The holder's adapter is this adapter, so these are this adapter's own fragment and
        // premium flag.
        val dialogFragment = itemHolder.adapter.fragment
        val unlocked = itemHolder.adapter.premiumUnlocked

        val lock = binding.txtQariName
        val subtitleView = binding.txtQariSubtitle
        val checkButton = binding.imgChkbtn
        val premiumCheck = binding.imgChkbtnPrem
        val timeStamp = binding.txtTimeStamp
        val imageView = binding.imgQari
        val root = binding.root
        val layout = binding.layoutMainqari

        val context = lock.context
        lock.text = PreferenceHelper.getQariName(context, qari.id)

        val ctx = subtitleView.context
        // Ids not listed in any branch fall through to -1 and get an empty subtitle. For example,
        // id 13 maps to the Madina imam string, while an id of 21 shows blank.
        val subtitleRes = when (qari.id) {
            2 -> R.string.qarisub_alikhlaas
            4, 13, 17 -> R.string.qarisub_imammadina
            3, 14, 15, 18 -> R.string.qarisub_saudia
            6 -> R.string.qarisub_kuwait
            5 -> R.string.qarisub_damam
            16 -> R.string.qarisub_pakistan
            else -> when (qari.id) {
                11, 20 -> R.string.qarisub_egypt
                19 -> R.string.qarisub_sudan
                else -> when (qari.id) {
                    1, 7, 8, 9, 10, 12 -> R.string.qarisub_imamharam
                    else -> -1
                }
            }
        }
        val subtitle = if (subtitleRes == -1) "" else ctx.getString(subtitleRes)
        subtitleView.text = subtitle

        val now = System.currentTimeMillis()
        // Without premium, unpaid reciters and reciters whose access has expired stay locked
        val locked = if (!unlocked) {
            // Without premium: id 1 is locked only when purchase is 0. Any other id with a nonzero
            // purchase is locked once its timeStamp is earlier than now, and any id with purchase
            // 0 is locked. Example: id 5 with purchase 2 and an expiry an hour ago is locked.
            if (qari.id != 1 && qari.purchase != 0) qari.timeStamp < now
            else qari.purchase == 0
        } else false

        val selected = dialogFragment.selectedQari
        // Selection is matched by id, so a different node object carrying the same id still shows
        // as selected.
        if (selected != null && selected.id == qari.id) {
            checkButton.visibility = View.VISIBLE
            root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.gray_selected))
        } else {
            checkButton.visibility = View.GONE
            root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.dialogbg))
        }

        try {
            // Branch order mirrors the locked value above. The premium marker appears exactly when
            // locked is true; for example, id 1 with purchase 0 reaches the purchase branch first
            // and shows the marker. The expiry time shows only for a row that is not yet expired.
            when {
                unlocked -> ViewUtils.hide(timeStamp)
                qari.purchase == 0 -> {
                    ViewUtils.show(premiumCheck)
                    ViewUtils.hide(timeStamp)
                }
                qari.id == 1 -> {
                    ViewUtils.hide(premiumCheck)
                    ViewUtils.hide(timeStamp)
                }
                qari.timeStamp < now -> {
                    ViewUtils.show(premiumCheck)
                    ViewUtils.hide(timeStamp)
                }
                else -> {
                    ViewUtils.hide(premiumCheck)
                    ViewUtils.show(timeStamp)
                }
            }
        } catch (ignored: Exception) {
        }

        val drawableContext = imageView.context
        imageView.setImageDrawable(PreferenceHelper.getQariImage(drawableContext, qari.id))

        // Formatted in the device's default time zone as a two-digit day, short month name,
        // two-digit year and 12-hour time with AM/PM. It is set even when the timestamp view is
        // hidden.
        val zonedTime = Instant.ofEpochMilli(qari.timeStamp)
            .let { DateTimeFormatter.ofPattern("dd-MMM-yy hh:mm a").withZone(ZoneId.systemDefault()).format(it) }
        timeStamp.text = dialogFragment.getString(R.string.expire_at) + ": " + zonedTime

        // The listener captures the locked value computed at bind time, so an expiry passing while
        // the row is on screen takes effect only after the next bind.
        layout.setOnClickListener(
            QariSelectDialogFragmentReciterUnlockClickListener(
                locked,
                qari,
                dialogFragment,
                itemHolder
            )
        )
    }
}
