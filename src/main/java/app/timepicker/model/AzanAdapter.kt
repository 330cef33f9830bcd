/*
 * Feeds a RecyclerView from one class that serves four row kinds. The constructor used fixes the
 * kind: no arguments gives time rows, a language list gives language rows, a CounterActivtiy gives
 * azan rows, and an ItemModel list gives key-value rows. onCreateViewHolder and onBindViewHolder
 * both branch on viewType, so a holder made in one branch is only cast back in that same branch.
 * State is shared through items, extra and selectedIndex. Holders and click listeners receive the
 * adapter itself, and selection changes show up through clearSelection, updateItem and setList.
 */
package app.timepicker.model

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import azan.AzanViewHolder
import azan.KeyValueClickListener
import com.akexorcist.snaptimepicker.R as PickerR
import androidx.core.content.ContextCompat
import counter.DownloadClickListener
import app.dialogs.SelectionClickListener
import app.dialogs.ItemModel
import download.AzanDownloadStatus
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import free.alquran.holyquran.room.AzanModel
import free.alquran.holyquran.view.language.Language
import app.quran.ui.DispatchFunction
import keyvalue.KeyValueViewHolder
import app.ui.ViewHolderBinding
import language.LanguageClickListener
import language.LanguageViewHolder
import databinding.TimeItemBinding
import pickerbinding.RowLanguageBinding
import app.ui.scroll.ItemViewHolder
import app.ui.scroll.RecyclerViewAdapter
import java.util.ArrayList
import counter.AzanSelectListener
import keyvalue.KeyValueClickCallback

/**
 * Adapter whose [viewType] selects one of four row kinds: picker values, languages,
 * azan sounds or key-value items.
 */
class AzanAdapter : RecyclerViewAdapter {

    /**
     * The element type depends on viewType: Language for 1, AzanModel for 2 and ItemModel for the
     * rest. For time rows only getValueAt reads it, and it stays null unless set, so getItemCount
     * counts 0.
     */
    var items : List<*>? = null
    /**
     * It is a val set once per constructor, so each adapter keeps one row kind for its whole life.
     */
    val viewType : Int
    /**
     * This holds one of three things: the List<Int?> of values shown by time rows, the
     * KeyValueClickCallback for key-value rows, or the CounterActivtiy that azan rows pass to
     * their listeners.
     */
    var extra: Any? = null
    /**
     * This is the position drawn as selected, and -1 means none. Azan adapters start at -1, and
     * clearSelection returns to it.
     */
    var selectedIndex : Int = 0

    constructor() : super() {
        this.viewType = 0
    }
    constructor(selectedIndex: Int, languagesList : List<Language>) : super(){
        this.viewType = 1
        this.items = languagesList
        this.selectedIndex = selectedIndex
    }
    constructor(
        items: List<ItemModel>,
        selectedPosition: Int,
        onClick: KeyValueClickCallback
    ) : super(){
        this.viewType = 3
        this.items = items
        this.selectedIndex = selectedPosition
        this.extra = onClick
    }
    constructor(activity: CounterActivtiy) : super(){
        this.viewType = 2
        this.extra = activity
        items = ArrayList<AzanModel>()
        selectedIndex = -1
    }
    override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder {
        return when(this.viewType){
            0-> {
                val u = TimeItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                BindingViewHolder(u)
            }
            1-> {
                val binding = RowLanguageBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.row_language, parent, false))
                LanguageViewHolder(binding.root as ConstraintLayout)
            }
            2-> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_azan, parent, false)
                AzanViewHolder(this,view)
            }
            else-> {
                val u = ViewHolderBinding.bindTextView(LayoutInflater.from(parent.context).inflate(R.layout.item_keyvalue, parent, false))
                KeyValueViewHolder(this,u)

            }

        }
    }

    /**
     * Language and key-value counts use !! because their constructors always set items from a
     * non-null parameter.
     */
    override fun getItemCount() =
        when (viewType) {
            0 -> {
                items?.size ?: 0
            }
            1 -> {
                items!!.size
            }
            2-> {
                (items as ArrayList<*>).size
            }
            else -> {
                items!!.size
            }
        }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when(viewType){
            0->{
                val h = holder as BindingViewHolder
                val binding = h.binding

                // The entry at position in extra is padded to two digits: 5 shows as "05" and 12
                // stays "12". A null entry or a null extra shows "-".
                val value = (extra as List<Int?>?)?.get(position)
                    ?.toString()
                    ?.padStart(2, '0')
                (binding.textView as TextView).text =value ?: "-"

                // Only the row at selectedIndex gets the fixed highlight color and bold. Every
                // other row is reset to cancel_text_color and normal weight, so a recycled view
                // loses an old highlight.
                if (position == selectedIndex){
                    (binding.textView as TextView).setTextColor(Color.parseColor("#339E3E"))
                    (binding.textView as TextView).setTypeface(null, Typeface.BOLD)
                }
                else {
                    (binding.textView as TextView).setTextColor(ContextCompat.getColor((binding.root as FrameLayout).context, PickerR.color.cancel_text_color))
                    (binding.textView as TextView).setTypeface(null, Typeface.NORMAL)

                }
            }
            1->{
                val h = holder as LanguageViewHolder
                val selectedLanguage = items!![position] as Language

                h.nameText.text = selectedLanguage.name
                // The check mark follows selectedIndex. The row and its checkbox get listeners
                // that differ only in the last argument: 0 for the row and 1 for the box.
                h.selector.isChecked = selectedIndex == position

                    h.root.setOnClickListener(LanguageClickListener(position, this, 0))
                    h.selector.setOnClickListener(LanguageClickListener(position, this, 1))




            }
            2-> {
                val bindingHolder = holder as AzanViewHolder
                val item = (items as ArrayList<AzanModel>?)!![position]

                val adapter = bindingHolder.adapter
                val activity : CounterActivtiy = (adapter.extra as CounterActivtiy)
                val counterPremiunZonesBinding = bindingHolder.binding
                // The image is shown only on the first row. The DOWNLOADED and downloading
                // branches hide it again, so it stays visible at position 0 only while the azan is
                // AZAN_ONLINE.
                if(position == 0){
                    (counterPremiunZonesBinding.ivNewAzan as AppCompatImageView).visibility = View.VISIBLE
                }
                else {
                    (counterPremiunZonesBinding.ivNewAzan as AppCompatImageView).visibility = View.GONE
                }

                val tvAzanName = counterPremiunZonesBinding.tvAzanname as AppCompatTextView
                val ivPlay = counterPremiunZonesBinding.ivNewAzan as AppCompatImageView
                val downloadProgress = counterPremiunZonesBinding.progressCircular as CircularProgressIndicator
                val cbSelected = counterPremiunZonesBinding.cbFullazan as CheckBox
                val btnDownload = counterPremiunZonesBinding.btnDownloadazan as TextView

                tvAzanName.text = item.name

                // A null status, or a name that valueOf rejects, falls back to AZAN_ONLINE. The
                // row then shows the download button instead of failing the bind.
                val status = try {
                    item.azanDownloadStatus?.let { AzanDownloadStatus.valueOf(it) } ?: AzanDownloadStatus.AZAN_ONLINE
                } catch (e: Exception) {
                    AzanDownloadStatus.AZAN_ONLINE
                }
                when (status) {
                    // Each branch sets the button, checkbox and progress visibility and the root
                    // click listener. Where the row must not be tapped, the listener is set to
                    // null, so recycled rows do not keep another state's handlers.
                    AzanDownloadStatus.AZAN_ONLINE -> {
                        btnDownload.visibility = View.VISIBLE
                        btnDownload.setOnClickListener(DownloadClickListener(item, activity))
                        (counterPremiunZonesBinding.root as ConstraintLayout).setOnClickListener(null)
                        cbSelected.visibility = View.GONE
                        downloadProgress.visibility = View.GONE
                    }
                    AzanDownloadStatus.DOWNLOADED -> {
                        btnDownload.visibility = View.GONE
                        ivPlay.visibility = View.GONE
                        downloadProgress.visibility = View.GONE
                        val rootView = counterPremiunZonesBinding.root as ConstraintLayout
                        cbSelected.visibility = View.VISIBLE
                        // Only a downloaded azan can be checked, and only at selectedIndex.
                        // Tapping its row goes to AzanSelectListener.
                        cbSelected.isChecked = adapter.selectedIndex == position
                        rootView.setOnClickListener(AzanSelectListener(activity, adapter, position, item))

                    }
                    AzanDownloadStatus.AZAN_DOWNLOADING -> {
                        btnDownload.visibility = View.GONE
                        ivPlay.visibility = View.GONE
                        cbSelected.visibility = View.GONE
                        downloadProgress.visibility = View.VISIBLE
                        (counterPremiunZonesBinding.root as ConstraintLayout).setOnClickListener(null)
                        // Progress is drawn against a maximum of 100, so a progress of 40 shows 40
                        // of 100.
                        downloadProgress.setProgress(

                                item.progress.toDouble(),
                                100.00
                        )
                    }

                }

            }
            else->{
                val h = holder as KeyValueViewHolder
                val item = items!![position] as ItemModel

                // The selected row gets green_ text and the keyValeSelector background. Others get
                // blacktowhite text and a transparent background, which clears any highlight left
                // on a recycled row.
                val selected = position == selectedIndex
                val binding = h.binding
                val tvSelect = binding.third as TextView
                val rootView = binding.root as ConstraintLayout
                tvSelect.text=item.textToShow
                tvSelect.setTextColor(ContextCompat.getColor(rootView.context, if (selected)R.color.green_ else R.color.blacktowhite))
                (binding.second as ConstraintLayout).setBackgroundColor(ContextCompat.getColor(rootView.context, if (selected)R.color.keyValeSelector else R.color.transparent))
                rootView.setOnClickListener(KeyValueClickListener(h.adapter, item, h, 1))
            }
        }
    }

    /**
     * This redraws only the row that was selected before, so its highlight or check mark is
     * dropped without rebinding the whole list.
     */
    fun clearSelection(){
        val selected = this.selectedIndex
        this.selectedIndex = -1

        this.notifyItemChanged(selected)
    }

    /**
     * Replaces the azan rows with [list] in its order and redraws them all; items stays an
     * ArrayList, as getItemCount expects for azan rows.
     */
    fun setList(list: List<AzanModel>) {
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    /**
     * The same replacement as [setList]; the caller restores the selection afterwards.
     */
    fun submitList(list: List<AzanModel>) = setList(list)

    /**
     * Unchecks the selected azan, as [clearSelection] does.
     */
    fun resetSelection() = clearSelection()

    /**
     * Clears the old selection marker before a new index is set, as [clearSelection] does.
     */
    fun resetMarker() = clearSelection()

    /**
     * Redraws the row at [position], e.g. after selectedIndex was moved there.
     */
    fun updateItem(position: Int) = notifyItemChanged(position)

    /**
     * Returns the element of items at position, so with items 0..23, position 7 gives 7. A null
     * items or a position outside the list gives -1, which the scroll and click listeners pass on
     * as the time value.
     */
    fun getValueAt(position: Int): Int {

        (items as List<Int>?)?.forEachIndexed { i, value ->
            if (position == i){
                return value
            }
        }
        return -1
    }

}
