/*
 * Serves two unrelated lists, chosen by which public constructor is used: mode 0 shows the items
 * of an OptionDialog2 as selectable key-value rows, and mode 1 shows AdAnalyticsTracker entries
 * with their request counts. Every override branches on mode and casts source to the matching
 * type, so mode and source must stay paired exactly as the constructors set them.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.tracker.ui.TrackerViewHolder
import app.ui.ViewHolderBinding
import app.ui.scroll.ItemViewHolder
import app.ui.scroll.RecyclerViewAdapter
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import free.alquran.holyquran.R

class ItemAdapter : RecyclerViewAdapter {
    override fun getItemCount(): Int {
      return when(mode){
          0-> (source as OptionDialog2).items.size
          else-> (source as ArrayList<*>).size
      }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
      when(mode){
          0->{
              holder as KeyValueViewHolder
              val item=(source as OptionDialog2).items[position]
              val binding=holder.binding
              val adapter=holder.adapter
              val dialog=adapter.source as OptionDialog2
              // A selectedIndex of -1 matches no position, so no row is highlighted until a choice
              // is made.
              val isSelected = position == dialog.selectedIndex
              with(binding){
                  with(third as TextView){
                      text = item.textToShow
                      setTextColor(ContextCompat.getColor(dialog.context, if(isSelected) R.color.green_ else R.color.blacktowhite))
                  }
                  with(second as ConstraintLayout){
                      setBackgroundColor(ContextCompat.getColor(dialog.context, if(isSelected) R.color.keyValeSelector else R.color.transparent))
                      // A fresh listener on each bind captures this row's position and item, so a
                      // recycled view always reports the row it currently shows.
                      setOnClickListener(SelectionClickListener( dialog, position, adapter,item))
                  }
              }
          }
          else->{
              holder as TrackerViewHolder
              val item=(source as ArrayList<AdAnalyticsTracker>)[position]
              holder.nameView.text = item.adsTitle
              holder.detailsView.text = item.totalRequests.toString()
          }
      }

    }

    override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder {
        val view= when(mode){
            0->{
                // The first element of bindTextView's result is the row root, which the mode 0
                // holder requires to be a ConstraintLayout.
                ViewHolderBinding.bindTextView(LayoutInflater.from(parent.context).inflate(R.layout.item_keyvalue,parent,false)).first as ConstraintLayout
            }
      else->{
          LayoutInflater.from(parent.context)
              .inflate(com.hm.admanagerx.R.layout.item_ad_tracker, parent, false)
      }
      }     
        return when(mode){
            0-> KeyValueViewHolder(this,view as ConstraintLayout)
            else-> TrackerViewHolder(view)
        }
    }

    constructor(target: OptionDialog2):this(0,target)
    constructor(trackerList:ArrayList<*>):this(1,trackerList)
    val mode:Int
    val source:Any

    /**
     * Private, so mode is only ever 0 with an OptionDialog2 or 1 with an ArrayList.
     */
    private constructor(mode:Int,source:Any){
        this.mode=mode
        this.source=source
    }


}
