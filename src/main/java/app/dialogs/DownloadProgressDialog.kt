/*
 * A dialog that cannot be cancelled, showing a title and three buttons. Close, pause and cancel
 * are wired to DialogButtonListener with kinds 0, 1 and 2, and that listener reads onPause and
 * onCancel back from this dialog and then dismisses it. The view fields are filled only in
 * onCreate, so they stay null until the dialog is first created.
 */
package app.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.components.ComponentContextWrapper
import free.alquran.holyquran.R

class DownloadProgressDialog : Dialog {

    /**
     * Either callback may be null, in which case the matching button only dismisses the dialog.
     */
    val onPause:(()->Unit)?
    val onCancel:(()->Unit)?
    val surahTitle:String

    var titleView:TextView?=null
    var closeButton: ImageView?=null
    var pauseButton:TextView?=null
    var cancelButton:TextView?=null

    constructor(mContext: ComponentContextWrapper, surahTitle:String, onPause:(()->Unit)?, onCancel:(()->Unit)?) : super(mContext){
        this.surahTitle=surahTitle
        this.onPause=onPause
        this.onCancel=onCancel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView, since window features
        // cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_pauseplay)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps no longer close the dialog, so the three buttons are the
        // only way out.
        setCancelable(false)
        titleView=findViewById(R.id.txt_surahtitle)
        closeButton=findViewById(R.id.btn_closedialog)
        pauseButton=findViewById(R.id.btn_pausedownloading)
        cancelButton=findViewById(R.id.btn_canceldownloading)
        titleView?.text=surahTitle
        closeButton?.setOnClickListener(DialogButtonListener(this,0))
        pauseButton?.setOnClickListener(DialogButtonListener(this,1))
        cancelButton?.setOnClickListener(DialogButtonListener(this,2))
    }

}
