package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import free.alquran.holyquran.R
import utils.CursorUtil

/**
 * The subscription details sheet the paywall and premium screens open from their info buttons.
 * [kind] tells which screen opened it: 0 for the paywall screens, 1 for the premium offers; both
 * show the same details.
 */
class PaywallInfoDialog(context: Context, val kind: Int) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_detailsubs)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        CursorUtil.styleDialog(this)
        // A tap outside or back closes it; the sheet has nothing to confirm.
        setCanceledOnTouchOutside(true)
    }
}
