/*
 * Builds one settings row by inflating a fixed layout and caching its icon, title, subtitle, "new"
 * badge and switch views. The init block fills these from styled attributes, chooses which of the
 * badge and switch are visible, and then adds the inflated layout as the frame's child. After
 * construction, the setters update the cached views directly. Each setter does nothing if its view
 * is absent from the layout.
 */
package free.alquran.holyquran.view.CustomViews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import free.alquran.holyquran.R

class SettingsCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    val settingLayout: View
    var iconImage: ImageView? = null
    var titleText: TextView? = null
    var subText: TextView? = null
    var newImage: ImageView? = null
    var switchToogle: SwitchCompat? = null
    var toogleChangedListerner: CompoundButton.OnCheckedChangeListener? = null
    /**
     * Changing the checked state fires whatever listener is attached to the switch, including one
     * set through setOnToogleChangedListener.
     */
    fun setToogleChecked(isCheched: Boolean) {
        switchToogle?.isChecked = isCheched
    }

    /**
     * Stores the listener and attaches it to the switch. Passing null detaches any current
     * listener.
     */
    fun setOnToogleChangedListener(toogleChangedListener: CompoundButton.OnCheckedChangeListener?) {
        this.toogleChangedListerner = toogleChangedListener
        switchToogle?.setOnCheckedChangeListener(toogleChangedListener)
    }

    fun setTitle(title: String) {
        titleText?.text = title
    }

    fun setSubText(subText: String) {
        this.subText?.text = subText
    }

    fun setIconDrawable(drawable: Drawable?) {
        iconImage?.setImageDrawable(drawable)
    }

    init {
        // Inflated with no parent, so it is attached later by addView at the end of init.
        settingLayout = View.inflate(context, R.layout.cell_setting, null)
        val mattrs = context.theme.obtainStyledAttributes(
            attrs, R.styleable.SettingsCell,
            0, 0
        )
        iconImage = settingLayout.findViewById(R.id.iconImage)
        titleText = settingLayout.findViewById(R.id.titleText)
        subText = settingLayout.findViewById(R.id.subText)
        newImage = settingLayout.findViewById(R.id.img_new)
        switchToogle = settingLayout.findViewById(R.id.switchToogle)
        // A resource id of 0 means no icon attribute was given, and the layout's own icon is kept.
        val imageRes = mattrs.getResourceId(R.styleable.SettingsCell_cell_icon, 0)
        if (imageRes != 0) iconImage?.setImageResource(imageRes)
        val title = mattrs.getString(R.styleable.SettingsCell_cell_title)
        if (title != null) {
            setTitle(title)
        }
        val subTitle = mattrs.getString(R.styleable.SettingsCell_cell_subTitle)
        if (subTitle != null) {
            setSubText(subTitle)
        }

        //setting new visibility
        val showNew = mattrs.getBoolean(R.styleable.SettingsCell_cell_showNew, false)
        // The badge is hidden unless the attribute is true.
        if (showNew) {
            newImage?.visibility = VISIBLE
        } else {
            newImage?.visibility = GONE
        }
        //setting toggle visibility
        val showToogle = mattrs.getBoolean(R.styleable.SettingsCell_cell_showToogle, false)
        if (showToogle) {
            switchToogle?.visibility = VISIBLE
            if (toogleChangedListerner != null) {
                setOnToogleChangedListener(toogleChangedListerner)
            }
        } else {
            switchToogle?.visibility = GONE
        }
        // The attribute array is recycled only after all reads.
        mattrs.recycle()
        // Leaves the inflated layout as the frame's only child at this point.
        removeAllViews()
        addView(settingLayout)
    }
}
