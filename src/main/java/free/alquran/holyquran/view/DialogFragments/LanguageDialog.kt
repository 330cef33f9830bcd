/*
 * Shows a language picker as a dialog that touches outside cannot close, 90% of the screen wide on
 * a transparent background. onCreateView inflates the layout and throws if the list, title or
 * cancel view is absent. onViewCreated reads the saved language code from the injected TinyDB,
 * finds its position in the loaded list, and hands both to the list adapter. A pick goes to
 * update, which stores the code and, 300 ms later, dismisses the dialog and calls onSelected;
 * cancel dismisses and calls onCanceled.
 */
package free.alquran.holyquran.view.DialogFragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import dialogbinding.LanguageDialogeBinding
import dialogs.BaseDialogFragment
import free.alquran.holyquran.R
import free.alquran.holyquran.view.language.Language
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.language.viewmodel.LanguageListener
import app.language.viewmodel.LanguageViewModel
import app.language.viewmodel.LoadLanguagesCoroutine
import app.ui.helpers.UiHelper
import logging.AppLogger
import storage.TinyDB
import views.ViewFinder
import logging.Logger

class LanguageDialog : BaseDialogFragment() {

    /**
     * Language code shown as current; onViewCreated replaces it with the saved code, or "en" when
     * none is saved.
     */
    var selectedLanguage: String? = "en"


    private var binding: LanguageDialogeBinding? =null

    /**
     * Position of selectedLanguage in the list, used to scroll on open; update overwrites it with
     * the picked item's position.
     */
    var selectedIndex: Int = 0

    // Told when a language is picked or the dialog is cancelled.
    var listener: OnSelectionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.apply {
            val layoutParams = attributes
            layoutParams?.windowAnimations = R.style.DialogAnimation
        }

        dialog.setCancelable(false) // Prevent dismissing when clicked outside

        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.language_dialoge, container, false)
        // missingId always holds the id being checked, so the exception below names the first
        // absent view; the list is checked here but only the title and cancel views go into the
        // binding.
        var missingId = R.id.appLangList
        if ((ViewFinder.findChildViewById(view, missingId) as RecyclerView?) != null) {
            missingId = R.id.offers_title
            val offersTitle = ViewFinder.findChildViewById(view, missingId) as TextView?
            if (offersTitle != null) {
                missingId = R.id.tv_cancel
                val cancel = ViewFinder.findChildViewById(view, missingId) as TextView?
                if (cancel != null) {
                    val root = view as ConstraintLayout
                    binding = LanguageDialogeBinding(
                        root,
                        offersTitle,
                        cancel
                    )

                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        this.binding = null
    }

    /**
     * Read in onViewCreated and update; using it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tinyDB: TinyDB




    override fun onStart() {
        super.onStart()

        // Get the screen width in pixels
        val displayMetrics = DisplayMetrics()
        // If there is no activity, widthPixels stays 0; otherwise a 1080 px wide screen, for
        // example, gives a 972 px dialog.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels

        // Set the dialog width to 90% of the screen width
        dialog?.window?.setLayout((width * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT )

        // Check if the dialog's window is not null before setting the background

         dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setCancelable(false)
        binding?.also {
            it.offersTitle.text = getString(R.string.languages)
            it.tvCancel.text = getString(R.string.cancel)
        }

       val appLangList = view.findViewById<RecyclerView>(R.id.appLangList)!!

        val langs = LoadLanguagesCoroutine(view.context).load()
        val cancel = view.findViewById<TextView>(R.id.tv_cancel)!!


        if (context != null) {

            // A null saved language falls back to "en", which then decides the highlighted row and
            // the scroll position.
            val test = UiHelper.getSavedLanguage(tinyDB)
            selectedLanguage = test ?: "en"

           Logger.debug("Selected:$selectedLanguage")

        }


        val mLayoutManager = LinearLayoutManager(activity!!)
        appLangList.layoutManager = mLayoutManager
        appLangList.addItemDecoration(DividerItemDecoration(appLangList.context, mLayoutManager.orientation))
        cancel.setOnClickListener {

            dismiss()
            listener?.onCanceled()
        }


        // -1 when the selected language is not in the list
        selectedIndex = -1
        // Linear search keeps the first match by code; for example, a saved "fr" found at position
        // 3 gives selectedIndex 3.
        for (language in langs.indices) {
            if (langs[language].code == selectedLanguage) {
                selectedIndex = language
                break
            }
        }

        val items: List<Language> = langs.toList()
        // add click listener
        val itemsAdapter = LanguageViewModel(items, selectedLanguage ?: "en", object : LanguageListener {
            override fun onLanguageSelected(language: Language) {
                // indexOf compares with equals and returns the first equal item's position, or -1
                // if none.
                update(language, items.indexOf(language))
            }
        }, 1)

        appLangList.adapter = itemsAdapter
        appLangList.scrollToPosition(selectedIndex)

        super.onViewCreated(view, savedInstanceState)
    }

    @Keep
    interface OnSelectionListener {
        fun onSelected()
        fun onCanceled()
    }

    private fun update(language: Language?, position: Int) {

        selectedIndex = position
        // Without a context nothing is saved and the dialog stays open.
        if (context != null) {
            // The pick is saved where the screens read the language; the listener reads it back.
            language?.let { UiHelper.saveLanguage(requireContext(), it.code, tinyDB) }


            // GlobalScope is not tied to the fragment, so after the delay the dialog is only
            // dismissed, and onSelected only called, while the fragment is still added and not
            // being removed; dismissAllowingStateLoss also lets this run after state has been
            // saved.
            GlobalScope.launch(Dispatchers.Main) {
                // Run time-consuming operations here
                delay(300)
                if (isAdded && !isRemoving) {
                    dismissAllowingStateLoss()
                    listener?.onSelected()
                }
            }

        }


    }


}
