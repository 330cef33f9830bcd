/*
 * Handles a row tap for two lists, with kind fixed by the public constructor. Kind 0 moves an
 * OptionDialog2's selection, redraws the old and new rows, reports the ItemModel through
 * onItemSelected and dismisses. Kind 1 resets CounterActivtiy's alert checkboxes, saves the tapped
 * azan file, starts or stops its playback depending on adLoaded, and then moves the AzanAdapter's
 * selection to the tapped row.
 */
package app.dialogs

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.view.View
import app.azan.EventLogger
import app.timepicker.model.AzanAdapter
import app.ui.scroll.RecyclerViewAdapter
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import free.alquran.holyquran.room.AzanModel
import java.io.File

class SelectionClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
       when(kind){
           0->{
               val adapter=adapter
               val model=item as ItemModel
               val position=position
               with(target as OptionDialog2){
                   val previousIndex = selectedIndex
                   selectedIndex = position
                   // Both rows are refreshed so the old highlight clears and the new one appears.
                   adapter.notifyItemChanged(previousIndex)
                   adapter.notifyItemChanged(position)
                   onItemSelected?.invoke(model, position)
                   dismiss()
               }
           }
           1->{
               val adapter=adapter as AzanAdapter
               val item=item as AzanModel
               val position=position
               with(target as CounterActivtiy){
                   // Tapping a different row clears adLoaded, so the branch below plays the new
                   // file; tapping the selected row again leaves it set, so playback stops.
                   // Example: with row 2 selected and adLoaded true, tapping row 2 stops it, and
                   // tapping row 3 plays row 3.
                   if (adLoaded &&adapter.selectedIndex != position) {
                       adLoaded = false
                   }
                   val binding=binding
                   if(binding!=null){
                       with(binding){
                           EventLogger.logEvent("pd_downloaded_prayer_tap_${item.name}", "pd_downloaded_prayer_tap_${item.name}")

                           pendingDetail = item.name
                           cbAzan.isChecked=false
                           cbBeep.isChecked=false
                           cbFullazan.isChecked=false
                           cbMute.isChecked=false
                           cbVib.isChecked=false
                           // The short and full azan toggles are cleared, so their next tap plays.
                           isPaused = false
                           receiverRegistered = false
                           // Saves item.path under counterType through saveAzanChoice, passing
                           // -100 as the second argument.
                           saveAzanChoice(
                               counterType,
                               -100,
                               item.path
                           )
                           // The exit dialog appears only when manufacturer matches the device
                           // maker, ignoring case.
                           if (manufacturer.equals(Build.MANUFACTURER, ignoreCase = true)) {
                               showExitDialog()
                           }
                           setResult(Activity.RESULT_OK)
                           if (adLoaded) {
                               adLoaded = false
                               isPaused = false
                               receiverRegistered = false
                               stopAzan(true)
                           } else {
                               adLoaded = true
                               isPaused = false
                               receiverRegistered = false
                               CounterActivtiy.playAzan(target as CounterActivtiy, resUri = Uri.fromFile(File(item.path)))
                           }
                       }
                   }
               }
               // The selection moves even when the activity's binding is null, so the highlight
               // can change without any playback.
               adapter.clearSelection()
               adapter.selectedIndex = position
               adapter.notifyItemChanged(position)
           }
       }
    }

    val kind:Int
    val target:Any
    val position:Int
    val adapter:RecyclerViewAdapter
    val item:Any
    /**
     * Private, so kind always matches the types cast in onClick. The two public constructors take
     * position and adapter in opposite orders.
     */
    private constructor(kind:Int,position: Int,target:Any,adapter:RecyclerViewAdapter,item:Any){
        this.kind=kind
        this.position=position
        this.target=target
        this.adapter=adapter
        this.item=item
    }
    constructor(target: OptionDialog2, position: Int, adapter: ItemAdapter, item:ItemModel):this(0,position,target,adapter,item)
    constructor(target: CounterActivtiy, adapter: AzanAdapter, position: Int, item:AzanModel):this(1,position,target,adapter,item)



}
