/*
 * Shows a list-picker dialog in one of two modes set by its constructors. Mode 0 takes only
 * key-value items and uses ItemAdapter. Mode 1 takes a title, an initial selection and an
 * ItemAction, and uses AzanAdapter with a DispatchFunction. Both inflate the same layout through
 * ViewHolderBinding, where first is the CardView root, second the RecyclerView and third the title
 * TextView. binding and adapter are lateinit and set only in onCreate, so reading them before the
 * dialog is created throws.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.player.ui.ItemAction
import app.quran.ui.DispatchFunction
import utils.CursorUtil
import app.timepicker.model.AzanAdapter
import app.ui.ViewHolderBinding
import app.ui.scroll.RecyclerViewAdapter

class OptionDialog2 : Dialog {
    lateinit var binding:ViewHolderBinding
    lateinit var adapter:RecyclerViewAdapter
    var title:String
    val mode:Int
    val items:List<ItemModel>
    /**
     * -1 means nothing is selected; ItemAdapter compares each position with this, and
     * SelectionClickListener moves it on tap.
     */
    var selectedIndex=-1
    var onItemSelected: ItemAction?=null

    private constructor(context: Context, mode:Int, title:String, items:List<ItemModel>, selectedIndex:Int, onItemSelected: ItemAction?):super(context){
        this.title=title
        this.mode=mode
        this.items=items
        this.selectedIndex=selectedIndex
        this.onItemSelected=onItemSelected
    }
    constructor(context: Context, title:String,items:List<ItemModel>,selectedIndex:Int,onItemSelected: ItemAction):this(context,1,title,items,selectedIndex,onItemSelected)
    /**
     * Mode 0 starts with an empty title, no selection and no callback; onItemSelected can be
     * assigned afterwards.
     */
    constructor(context: Context,keyValueList:List<ItemModel>):this(context,0,"",keyValueList,-1,null)

    /**
     * In mode 0 the callback is dropped on dismiss. SelectionClickListener invokes it before
     * dismissing, so the tap that closes the dialog still reaches it.
     */
    override fun dismiss() {
        when(mode){
            0->{
                onItemSelected=null
                super.dismiss()
            }
            else->{
                super.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        when(mode){
           0->{
               super.onCreate(savedInstanceState)
               // Requested before setContentView, the only point at which window features may
               // still be added.
               window?.requestFeature(Window.FEATURE_NO_TITLE)
               binding = ViewHolderBinding.inflateKeyValueDialog(layoutInflater)
               setContentView(binding.first as CardView)
               window?.setLayout(
                   ViewGroup.LayoutParams.MATCH_PARENT,
                   ViewGroup.LayoutParams.WRAP_CONTENT
               )
               window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
               CursorUtil.styleDialog(this)
               (binding.third as TextView).text = title
               adapter = ItemAdapter(this)
               with(binding.second as RecyclerView) {
                   layoutManager = LinearLayoutManager(context)
                   // The label is needed because, inside with(RecyclerView), a bare adapter names
                   // the RecyclerView's own property.
                   adapter = this@OptionDialog2.adapter
                   setHasFixedSize(true)
               }
           }
            else->{
                super.onCreate(savedInstanceState)
                binding = ViewHolderBinding.inflateKeyValueDialog(layoutInflater)
                // Here the feature is requested after inflating but still before setContentView,
                // which is what the window requires.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(binding.first as CardView)
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                (binding.third as TextView).text = title
                adapter = AzanAdapter(items, selectedIndex, DispatchFunction(this, 0))
                with(binding.second as RecyclerView) {
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@OptionDialog2.adapter
                    setHasFixedSize(true)
                }
            }
        }
    }
}
