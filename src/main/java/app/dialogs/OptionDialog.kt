/*
 * Shows one of three dialogs, chosen by `kind`, which is fixed by the constructor used: 0 adjusts
 * the hijri day and stores it in TinyDB, 1 chooses a theme, and any other value is a no-internet
 * prompt. `storage` and `value` are untyped slots whose meaning depends on the kind and which
 * callers may set after construction, as ActionClickListener type 3 does with `value`. Each branch
 * of onCreate inflates its layout and looks up every required view, throwing NullPointerException
 * with the resource name if one is missing. It then sets the content, gives the window full width
 * and a transparent background, and wires the buttons. Kinds 0 and 1 call setCancelable(false), so
 * back presses and outside taps do not close them.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.media.session.ThemeDialogBinding
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.helpers.CursorUtil
import app.helpers.DialogHijriAdjustmentBinding
import app.notify.TinyDB
import app.outline.GlyphTable
import free.alquran.holyquran.R
import app.helpers.HijriDialogBinding

class OptionDialog : Dialog {
    /**
     * 0 means hijri adjustment, 1 theme chooser; any other value builds the no-internet layout.
     */
    val kind: Int
    /**
     * Holds the TinyDB for kind 0 and the Activity for the listener constructor;
     * ActionClickListener type 1 reads it as a ThemeSelectedCallback.
     */
    var storage: Any? = null
    /**
     * For kind 0, a one-argument callback given the saved adjustment; for kind 1, the current
     * theme name read in onCreate; for the listener constructor, that listener.
     */
    var value: Any? = null

    companion object {
        const val DEFAULT_MODE: Int = 0
    }

    /**
     * Theme chooser; `value` starts null and must hold a String before onCreate, because that
     * branch casts it with `as String`.
     */
    constructor(context: Context) : super(context) {
        this.kind = 1
    }

    /**
     * Hijri adjustment dialog reading and writing the given TinyDB.
     */
    constructor(iContext: Activity, tinyDB: TinyDB) : super(iContext) {
        this.kind = DEFAULT_MODE
        this.storage = tinyDB
    }

    /**
     * Builds the `else` (no-internet) branch, since kind 2 matches neither 0 nor 1.
     */
    constructor(iContext: Activity, listener: (() -> Unit)?) : super(iContext) {
        this.kind = 2
        this.storage = iContext
        this.value = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        when (kind) {
            0 -> {
                super.onCreate(savedInstanceState)
                // 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
                requestWindowFeature(1)
                val root = layoutInflater.inflate(R.layout.dialog_hijri_adjustment, null, false)
                // Each lookup casts to a nullable type and throws when the view is missing, so a
                // layout without the id fails when the dialog is created instead of on a later
                // click.
                val closeDialog = GlyphTable.findViewByIdRecursive(
                    root,
                    R.id.btn_closedialog
                ) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".concat(
                            root.resources.getResourceName(
                                R.id.btn_closedialog
                            )
                        )
                    )
                // The radio group is only checked for presence; the buttons are read one by one.
                if (GlyphTable.findViewByIdRecursive(root, R.id.radioGroup) as RadioGroup? == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".concat(
                            root.resources.getResourceName(
                                R.id.radioGroup
                            )
                        )
                    )
                }
                val daynone = GlyphTable.findViewByIdRecursive(
                    root,
                    R.id.rb_daynone
                ) as RadioButton? ?: throw NullPointerException(
                    "Missing required view with ID: ".concat(
                        root.resources.getResourceName(
                            R.id.rb_daynone
                        )
                    )
                )
                val onedayago = GlyphTable.findViewByIdRecursive(
                    root,
                    R.id.rb_onedayago
                ) as RadioButton? ?: throw NullPointerException(
                    "Missing required view with ID: ".concat(
                        root.resources.getResourceName(
                            R.id.rb_onedayago
                        )
                    )
                )
                val onedayahead = GlyphTable.findViewByIdRecursive(
                    root,
                    R.id.rb_onedayahead
                ) as RadioButton? ?: throw NullPointerException(
                    "Missing required view with ID: ".concat(
                        root.resources.getResourceName(
                            R.id.rb_onedayahead
                        )
                    )
                )
                val twodaysago = GlyphTable.findViewByIdRecursive(
                    root,
                    R.id.rb_twodaysago
                ) as RadioButton? ?: throw NullPointerException(
                    "Missing required view with ID: ".concat(
                        root.resources.getResourceName(
                            R.id.rb_twodaysago
                        )
                    )
                )
                val twodaysahead = GlyphTable.findViewByIdRecursive(
                    root,
                    R.id.rb_twodaysahead
                ) as RadioButton? ?: throw NullPointerException(
                    "Missing required view with ID: ".concat(
                        root.resources.getResourceName(
                            R.id.rb_twodaysahead
                        )
                    )
                )
                val setAdjustment = GlyphTable.findViewByIdRecursive(
                    root,
                    R.id.save_adjustment
                ) as AppCompatTextView? ?: throw NullPointerException(
                    "Missing required view with ID: ".concat(
                        root.resources.getResourceName(
                            R.id.save_adjustment
                        )
                    )
                )
                if (GlyphTable.findViewByIdRecursive(root, R.id.tv_head) as AppCompatTextView? == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".concat(
                            root.resources.getResourceName(
                                R.id.tv_head
                            )
                        )
                    )
                }
                // The layout root must be a ConstraintLayout, or this cast throws.
                val b = HijriDialogBinding(
                    root as ConstraintLayout,
                    closeDialog,
                    daynone,
                    onedayago,
                    onedayahead,
                    twodaysago,
                    twodaysahead,
                    setAdjustment
                )
                setContentView(root)
                val window: Window? = this.window
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                window?.setLayout(-1, -2)
                val window2: Window? = this.window
                // ColorDrawable(0) is fully transparent, so only the layout's own background
                // shows.
                window2?.decorView?.background = ColorDrawable(0)
                setCancelable(false)
                CursorUtil.setupDialog(this)
                // Restores the saved adjustment; for example, a stored 1 checks "one day ahead",
                // while a value outside -2..2 leaves no button checked.
                val selectedAdjustment: Int = (storage as TinyDB).getInt("hijriAdjustmentKey")
                Log.d("DialogHijriaAdjustment", "selectedAdjustment = $selectedAdjustment")
                when (selectedAdjustment) {
                    -2 -> twodaysago.isChecked = true
                    -1 -> onedayago.isChecked = true
                    0 -> daynone.isChecked = true
                    1 -> onedayahead.isChecked = true
                    2 -> twodaysahead.isChecked = true
                }
                // Save stores the checked value, notifies, calls back and dismisses (the
                // hijri-adjustment role of ActionClickListener, kind 0).
                setAdjustment.setOnClickListener {
                    // Same mapping as ActionClickListener type 0: "no adjustment", or nothing
                    // checked, yields 0.
                    val selectedAdjustment = when {
                        twodaysago.isChecked -> -2
                        onedayago.isChecked -> -1
                        onedayahead.isChecked -> 1
                        twodaysahead.isChecked -> 2
                        else -> 0
                    }
                    (storage as TinyDB).putInt(selectedAdjustment, "hijriAdjustmentKey")
                    Log.d("DialogHijriaAdjustment", "new selectedAdjustment = $selectedAdjustment")
                    CursorUtil.notifyChanged(context.applicationContext)
                    // A null `value` skips the callback, but the value is still stored and the
                    // dialog dismissed.
                    @Suppress("UNCHECKED_CAST")
                    (value as ((Any?) -> Unit)?)?.invoke(selectedAdjustment)
                    dismiss()
                }
                // The close button uses the same listener, role 0, as the no-internet dialog's
                // dismiss button.
                closeDialog.setOnClickListener(NoInternetClickListener(this, 0))
                setOnDismissListener(DismissListener(0))
                return
            }
            1 -> {
                super.onCreate(savedInstanceState)
                // Unlike kind 0, the no-title feature is requested through the window, which is
                // skipped if there is no window.
                window?.requestFeature(1)
                val root =
                    layoutInflater.inflate(R.layout.dialog_theme, null as ViewGroup?, false)
                val btnApply = GlyphTable.findViewByIdRecursive(
                    root,
                    R.id.btn_apply
                ) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: ".concat(
                        root.resources.getResourceName(
                            R.id.btn_apply
                        )
                    )
                )
                val btnClose = GlyphTable.findViewByIdRecursive(
                    root,
                    R.id.btn_closedialog
                ) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: ".concat(
                        root.resources.getResourceName(
                            R.id.btn_closedialog
                        )
                    )
                )
                if (GlyphTable.findViewByIdRecursive(
                        root,
                        R.id.radioGroup2
                    ) as RadioGroup? == null
                ) {
                    throw NullPointerException(
                        "Missing required view with ID: ".concat(
                            root.resources.getResourceName(
                                R.id.radioGroup2
                            )
                        )
                    )
                }
                val rbDark = GlyphTable.findViewByIdRecursive(
                    root,
                    R.id.rb_dark
                ) as RadioButton? ?: throw NullPointerException(
                    "Missing required view with ID: ".concat(
                        root.resources.getResourceName(
                            R.id.rb_dark
                        )
                    )
                )
                val rbLight = GlyphTable.findViewByIdRecursive(
                    root,
                    R.id.rb_light
                ) as RadioButton? ?: throw NullPointerException(
                    "Missing required view with ID: ".concat(
                        root.resources.getResourceName(
                            R.id.rb_light
                        )
                    )
                )
                val rbSystem = GlyphTable.findViewByIdRecursive(
                    root,
                    R.id.rb_system
                ) as RadioButton? ?: throw NullPointerException(
                    "Missing required view with ID: ".concat(
                        root.resources.getResourceName(
                            R.id.rb_system
                        )
                    )
                )
                if (GlyphTable.findViewByIdRecursive(root, R.id.txt_surahtitle) as TextView? == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".concat(
                            root.resources.getResourceName(
                                R.id.txt_surahtitle
                            )
                        )
                    )
                }
                // The root must be a CardView; this binding is what ApplyThemeClickListener
                // receives.
                val q = ThemeDialogBinding(
                    root as CardView,
                    btnApply,
                    btnClose,
                    rbDark,
                    rbLight,
                    rbSystem
                )
                setContentView(root)
                window?.setLayout(-1, -2)
                window?.setBackgroundDrawable(ColorDrawable(0))
                setCancelable(false)
                CursorUtil.setupDialog(this)
                btnClose.setOnClickListener(NoInternetClickListener(this, 0))
                btnApply.setOnClickListener(ApplyThemeClickListener(this, q))
                // Preselects the button matching the stored name; any other string leaves all
                // three unchecked.
                when (value as String) {
                    "Dark Theme" -> rbDark.isChecked = true
                    "Light Theme" -> rbLight.isChecked = true
                    "System Default Theme" -> rbSystem.isChecked = true
                }
                return
            }
            else -> {
                // No-internet prompt: two buttons share NoInternetClickListener, with role 0 for
                // dismiss and 1 for connect.
                super.onCreate(savedInstanceState)
                requestWindowFeature(1)
                val root =
                    layoutInflater.inflate(R.layout.no_internet_dialog, null as ViewGroup?, false)
                val btDismiss = GlyphTable.findViewByIdRecursive(
                    root,
                    R.id.bt_dismiss
                ) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: ".concat(
                        root.resources.getResourceName(
                            R.id.bt_dismiss
                        )
                    )
                )
                val btnConnect = GlyphTable.findViewByIdRecursive(
                    root,
                    R.id.btn_connect
                ) as TextView? ?: throw NullPointerException(
                    "Missing required view with ID: ".concat(
                        root.resources.getResourceName(
                            R.id.btn_connect
                        )
                    )
                )
                if (GlyphTable.findViewByIdRecursive(
                        root,
                        R.id.iv_no_internet
                    ) as AppCompatImageView? == null
                ) {
                    throw NullPointerException(
                        "Missing required view with ID: ".concat(
                            root.resources.getResourceName(
                                R.id.iv_no_internet
                            )
                        )
                    )
                }
                if (GlyphTable.findViewByIdRecursive(
                        root,
                        R.id.tv_internet
                    ) as AppCompatTextView? == null
                ) {
                    throw NullPointerException(
                        "Missing required view with ID: ".concat(
                            root.resources.getResourceName(
                                R.id.tv_internet
                            )
                        )
                    )
                }
                // The layout root must be a CardView, or this cast throws.
                val card = root as CardView
                setContentView(card)
                window?.decorView?.background = ColorDrawable(0)
                // Uses styleDialog rather than setupDialog and does not call setCancelable(false),
                // so this dialog keeps the default cancelable behaviour.
                CursorUtil.styleDialog(this)
                btDismiss.setOnClickListener(NoInternetClickListener(this, 0))
                btnConnect.setOnClickListener(NoInternetClickListener(this, 1))
                return
            }
        }
    }
}
