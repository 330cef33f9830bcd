/*
 * Shows the reciter list as a full-style dialog backed by an activity-scoped QariSelectViewModel.
 * On view creation it builds the list adapter with the premium state read once. It then collects
 * the reciter names while the view is at least started, replacing the adapter's contents on each
 * emission. Rows read selectedQari to decide which one is highlighted. The dialog closes from its
 * cancel text or from a back press, unless the premium dialog reports that it is showing.
 */
package app.premium

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.valrolix.sync.QariPremiumDialogFragment
import app.bookmark.ui.BackPressedHandler
import app.viewmodel.QariSelectViewModel
import app.views.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import free.alquran.holyquran.R
import free.alquran.holyquran.databinding.DialogSelectqariBinding
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode
import kotlinx.coroutines.launch

@AndroidEntryPoint
class QariSelectDialogFragment : DialogFragment() {

    /**
     * Rows compare against this by id to show the check mark and selected background; null
     * highlights no row.
     */
    var selectedQari: QariNamesNode? = null

    var binding: DialogSelectqariBinding? = null

    /** Told the reciter picked in this list. */
    var listener: QariSelectedListener? = null

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapterNames: QariListAdapter

    /**
     * The owner, creation extras and factory all come from the activity, so this dialog shares one
     * view model with the activity's other fragments, and that view model outlives the dialog.
     */
    val viewModel: QariSelectViewModel by createViewModelLazy(
        QariSelectViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    var isFirstLoad = true

    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must come before the dialog is created, which is why it sits in onCreate rather
        // than in the view callbacks.
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_selectqari, parent, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A color of 0 is fully transparent, so only the layout's own background is visible around
        // the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))

        // Read once here; a later change in the view model's premium state reaches the rows only
        // when the view is recreated.
        val premiumUnlocked = viewModel.premiumState
        adapterNames = QariListAdapter(this, premiumUnlocked)

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_raqinames)!!
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapterNames

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts when the view reaches STARTED, is cancelled on STOPPED and
            // restarts on the next start. Each emission replaces the whole list.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.qariNames.collect { names ->
                    adapterNames.qaris.clear()
                    adapterNames.qaris.addAll(names)
                    adapterNames.notifyDataSetChanged()
                }
            }
        }

        view.findViewById<TextView>(R.id.qariSelectcancel)!!
            .setOnClickListener { dismiss() }

        // Registered with this fragment as lifecycle owner, so the callback is dropped when the
        // fragment is destroyed. A back press while QariPremiumDialogFragment reports itself
        // showing, or while this dialog is not visible, leaves this dialog open.
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressedHandler({ _: Any? -> if (isVisible && !QariPremiumDialogFragment.isShowing) { dismiss() } }, 3))
    }
}
