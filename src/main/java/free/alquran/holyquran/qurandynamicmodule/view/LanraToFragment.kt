/*
 * Shows the thirty juz as a vertical list, each with a name, a label that depends on the preferred
 * recitation, and an icon. onViewCreated reads the raw juz_quarters JSON, builds the list through
 * JuzItemsHelper, reads bookmarkSelection and isShowBookmark from the arguments, and hands the
 * list, the JSON and a view model to JuzzIndexAdapter. The companion's refreshAndNavigate rebinds
 * the full list, updates the empty view, shows the header and then navigates to the juz index
 * destination. On attach and detach the fragment sets the loading view model's flag to true and
 * then false, and on pause it forces portrait and calls handlePause.
 */
package free.alquran.holyquran.qurandynamicmodule.view

import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapters.JuzzIndexAdapter

import free.alquran.holyquran.qurandynamicmodule.R

import listeners.IndexedClickListener
import listeners.JuzzItemCallback
import listeners.JuzzItemListener

import model.Item

import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import preferences.PreferenceStore

import store.SurahProgressStore

import util.JuzItemsHelper

import viewmodels.QariViewModel
import viewmodels.SurahRepository
import viewmodels.SurahViewModel

class LanraToFragment : Fragment() {

    /**
     * Stays null until onViewCreated, so updateAdapter does nothing to the list if it runs
     * earlier.
     */
    private var adapter: JuzzIndexAdapter? = null
    private var juzQuartersJson: JSONObject? = null
    private var savedPosition:Int = 0
    private val tempItems = ArrayList<Item>()
    var headerView: TextView? = null
    private var showBookmark = false
    private var filteredItems: ArrayList<Item>? = null
    /**
     * Set only in onViewCreated, so getAllItems throws UninitializedPropertyAccessException if it
     * is called before the view exists.
     */
    private lateinit var allItemsList:ArrayList<Item>
    private val quranRepository: SurahProgressStore by inject()
    private val bookmarkViewModel: QariViewModel by viewModel()
    private val juzViewModel: SurahRepository by viewModel()
    private val loadingViewModel: SurahViewModel by viewModel()
    private var emptyView: TextView? = null
    private var rec: RecyclerView? = null
    /**
     * A value of -1 means the arguments did not give a selection; a value of 1 sets the action bar
     * title in onViewCreated.
     */
    private var bookmarkSelection = -1
    private val preferenceStore: PreferenceStore by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This call is paired with the one in onDetach, so the flag passes true then false once
        // over each attachment.
        loadingViewModel.isLoading.i (true)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        loadingViewModel.isLoading.i (false)
    }

    override fun onPause() {
        super.onPause()
        // Forcing portrait on every pause means the activity returns upright whatever orientation
        // was used while this list was shown.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        activity?.let {
            juzViewModel.handlePause(it)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The JSON is parsed before the adapter is built because the adapter receives it as a
        // constructor argument.
        val jsonString =
            resources.openRawResource(R.raw.juz_quarters).bufferedReader()
                .use { it.readText() }
        juzQuartersJson = JSONObject(jsonString)

        val helper = JuzItemsHelper()

        // The recitation setting is read once per view creation, so a changed setting only shows
        // after the view is created again.
        val preferredRecitation = juzViewModel.getSettings().getRecitation()
        // The helper holds the list while the 30 juz entries are added
        helper.items = ArrayList()
        // The last Item argument is the zero-based juz index, so juz number n is stored at index n
        // - 1; for example, Sayaqool is juz 2 and has index 1.
        helper.items!!.apply {
            add(Item("Alif Lam Meem", helper.juzLabel(preferredRecitation, 1), R.drawable.ic_para_1, 0))
            add(Item("Sayaqool", helper.juzLabel(preferredRecitation, 2), R.drawable.ic_para_2, 1))
            add(Item("Tilkal Rusull", helper.juzLabel(preferredRecitation, 3), R.drawable.ic_para_3, 2))
            add(Item("Lan Tana Loo", helper.juzLabel(preferredRecitation, 4), R.drawable.ic_para_4, 3))
            add(Item("Wal Mohsanat", helper.juzLabel(preferredRecitation, 5), R.drawable.ic_para_5, 4))
            add(Item("La Yuhibbullah", helper.juzLabel(preferredRecitation, 6), R.drawable.ic_para_6, 5))
            add(Item("Wa Iza Samiu", helper.juzLabel(preferredRecitation, 7), R.drawable.ic_para_7, 6))
            add(Item("Wa Lau Annana ", helper.juzLabel(preferredRecitation, 8), R.drawable.ic_para_8, 7))
            add(Item("Qalal Malao", helper.juzLabel(preferredRecitation, 9), R.drawable.ic_para_9, 8))
            add(Item("Wa A'lamu", helper.juzLabel(preferredRecitation, 10), R.drawable.ic_para_10, 9))
            add(Item("Yatazeroon", helper.juzLabel(preferredRecitation, 11), R.drawable.ic_para_11, 10))
            add(Item("Wa Mamin Da'abat", helper.juzLabel(preferredRecitation, 12), R.drawable.ic_para_12, 11))
            add(Item("Wa Ma Ubrioo ", helper.juzLabel(preferredRecitation, 13), R.drawable.ic_para_13, 12))
            add(Item("Rubama", helper.juzLabel(preferredRecitation, 14), R.drawable.ic_para_14, 13))
            add(Item("Subhanallazi ", helper.juzLabel(preferredRecitation, 15), R.drawable.ic_para_15, 14))
            add(Item("Qal Alam", helper.juzLabel(preferredRecitation, 16), R.drawable.ic_para_16, 15))
            add(Item("Aqtarabo", helper.juzLabel(preferredRecitation, 17), R.drawable.ic_para_17, 16))
            add(Item("Qadd Aflaha", helper.juzLabel(preferredRecitation, 18), R.drawable.ic_para_18, 17))
            add(Item("Wa Qalallazina ", helper.juzLabel(preferredRecitation, 19), R.drawable.ic_para_19, 18))
            add(Item("A'man Khalaq", helper.juzLabel(preferredRecitation, 20), R.drawable.ic_para_20, 19))
            add(Item("Utlu Ma Oohi ", helper.juzLabel(preferredRecitation, 21), R.drawable.ic_para_21, 20))
            add(Item("Wa Manyaqnut", helper.juzLabel(preferredRecitation, 22), R.drawable.ic_para_22, 21))
            add(Item("Wa Mali", helper.juzLabel(preferredRecitation, 23), R.drawable.ic_para_23, 22))
            add(Item("Faman Azlam", helper.juzLabel(preferredRecitation, 24), R.drawable.ic_para_24, 23))
            add(Item("Elahe Yuruddo", helper.juzLabel(preferredRecitation, 25), R.drawable.ic_para_25, 24))
            add(Item("Ha'a Meem", helper.juzLabel(preferredRecitation, 26), R.drawable.ic_para_26, 25))
            add(Item("Qala Fama Khatbukum ", helper.juzLabel(preferredRecitation, 27), R.drawable.ic_para_27, 26))
            add(Item("Qadd Sami Allah", helper.juzLabel(preferredRecitation, 28), R.drawable.ic_para_28, 27))
            add(Item("Tabarakallazi", helper.juzLabel(preferredRecitation, 29), R.drawable.ic_para_29, 28))
            add(Item("Amma Yatasa'aloon", helper.juzLabel(preferredRecitation, 30), R.drawable.ic_para_30, 29))
        }
        // From here on, allItemsList and helper.items are the same list object.
        allItemsList = helper.items as ArrayList<Item>

        headerView = view.findViewById(R.id.header_other)
        rec = view.findViewById(R.id.rec_juzz_index)
        emptyView = view.findViewById(R.id.txt_empty_view)

        // getBoolean returns false for a missing key, so showBookmark is reset to false whenever
        // arguments exist without that key.
        arguments?.getBoolean("isShowBookmark")?.let {
            showBookmark = it
        }


        filteredItems = arrayListOf()


      view.findViewById<AppCompatImageView>(R.id.bac).setOnClickListener(IndexedClickListener(this,2))
          activity?.apply {
            // The layout manager is set only while the fragment has an activity; without one, the
            // RecyclerView has no layout manager.
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            rec?.layoutManager = layoutManager
        }

        // requireArguments throws IllegalStateException when the fragment was created without a
        // bundle, so callers must always supply one.
        val args = requireArguments()
        bookmarkSelection = args.getInt("bookmarkSelection", -1)

        if (bookmarkSelection == 1) {
            activity?.let {
                // This uses the framework action bar, which is null under an AppCompat toolbar, so
                // the title may not change.
                it.actionBar?.title = getString(R.string.index)
                Dialog(it)
            }
        }
        // getAllItems returns allItemsList itself, so the adapter receives the same list object
        // rather than a copy.
        adapter = JuzzIndexAdapter(this,getAllItems(),bookmarkViewModel, bookmarkSelection, juzQuartersJson,JuzzItemCallback(this))

        adapter?.itemListener = JuzzItemListener(this)


        rec?.adapter = adapter

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_juzz_index, container, false)
    }


    private fun updateAdapter() {
        // The shared BaseActivity flag is cleared before the list is rebound and before
        // refreshAndNavigate navigates.
        BaseActivity.canNavigate = false
        val list = getAllItems()

        adapter?.updateItems(list)
        updateEmptyView(list)

        headerView?.visibility = View.VISIBLE

    }

    /**
     * The empty view is shown only for a list with zero items; any other size hides it.
     */
    private fun updateEmptyView(list: ArrayList<Item>) {
        if (list.size == 0) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    private fun getAllItems(): ArrayList<Item> {
        return allItemsList

    }

    companion object {
        private const val DEFAULT_SELECTION = 0


        /**
         * The adapter is refreshed before navigating. A thrown exception, such as
         * findNavController failing on a detached fragment, is printed rather than rethrown, so
         * the caller cannot tell whether navigation happened.
         */
        fun refreshAndNavigate(juzIndexFragment: LanraToFragment, position: Int) {
            try {
                // Refresh the adapter with all items
                juzIndexFragment.updateAdapter()

                // Navigate to the juz index destination
                juzIndexFragment.findNavController().navigate(R.id.juzIndexFragment, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
