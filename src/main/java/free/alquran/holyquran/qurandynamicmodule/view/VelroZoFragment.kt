/*
 * Shows a searchable list of surahs. It parses surah data from the repository's progress store,
 * merges it with downloaded-item records through SurahViewModel.mapDownloadedSurahs, and hands the
 * result to SurahListAdapter. LiveData observers on the download table, the history table and
 * several view-model signals keep the list current by calling applyDbChanges, refreshHistoryList
 * or resetSearchView. Parsing and filtering run on Dispatchers.IO through lifecycleScope, and the
 * adapter and views are then updated on the main thread. A tap stores the chosen surah in
 * SurahProgressStore, navigates to the detail screen and adds the surah to history, and a raw JSON
 * resource supplies the qari list used to pick and show the current qari.
 */
package free.alquran.holyquran.qurandynamicmodule.view

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import e5.xn
import eb.SurahListAdapter
import free.alquran.holyquran.misc.SurahDownloadItem
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesMainModel
import free.alquran.holyquran.qurandynamicmodule.R
import free.alquran.holyquran.room.SurahHistoryItem
import jb.SurahDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nb.QariViewModel
import nb.SurahRepository
import nb.SurahViewModel
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import r4.SurahListParser
import sa.SurahProgressStore
import wa.Surah
import z9.PreferenceStore
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

/**
 * Implements SurahListAdapter.SurahItemClickListener, so onItemClick below is where taps on list
 * rows arrive.
 */
class VelroZoFragment() : Fragment(), SurahListAdapter.SurahItemClickListener {
    /**
     * Koin resolves this lazily, so the PreferenceStore is looked up on the first getPreferences()
     * call, not at construction.
     */
    private val preferencesLazy: Lazy<PreferenceStore> = inject<PreferenceStore>()
    private val qariViewModelLazy: Lazy<QariViewModel> = viewModel<QariViewModel>()
    /**
     * Null until onViewCreated sets it to an empty list. The ?.let guards in the observers,
     * applyDbChanges and reloadSurahList do nothing before then.
     */
    private var allSurahs: ArrayList<Surah>? = null
    /**
     * Holds at most ten surahs built from history entries. refreshHistoryList rebuilds it under a
     * lock on this list.
     */
    private val searchResults = ArrayList<Surah>()
    private val historyItems = ArrayList<SurahHistoryItem>()
    private var surahAdapter: SurahListAdapter? = null
    private var searchView: SearchView? = null
    private var recyclerView: RecyclerView? = null
    private val LOGTAG: String = "VelroZoFragment"
    private val settingsLazy: Lazy<SurahProgressStore> = inject<SurahProgressStore>()
    private val repositoryLazy: Lazy<SurahRepository> = viewModel<SurahRepository>()
    private var renew: Boolean = true
    /**
     * Latest text typed in the SearchView. The filter callback compares it with the text it just
     * filtered to detect a newer query.
     */
    private var searchText: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        renew = true
        arguments?.let {
            // getBoolean returns false when the key is absent.
            showBookmark = it.getBoolean("isShowBookmark")
        }
        artistText = view.findViewById(R.id.artistText)
        progressBar = view.findViewById(R.id.surahProgress)
        qariNameText = view.findViewById(R.id.qari_names_text)
        qariImage = view.findViewById(R.id.qari_names_image)
        emptyText = view.findViewById(R.id.surahEmptyStateText)
        arrowImageView = view.findViewById(R.id.tooltipArrow)
        arrowAnimation = view.findViewById(R.id.lottieArrow)

        // Remembers whether the user already tapped the animated arrow. updateArrowVisibility
        // reads this flag on the next line.
        isArrowAnimClicked = getPreferences().prefs.getBoolean("isClickedAnimArrow", false)

        updateArrowVisibility()
        // Seeds itemLists, the source for search filtering, before the adapter exists. On a first
        // view creation downloadItems is still empty, because the download observer below has not
        // delivered yet.
        replaceList(
            itemLists,
            getViewModel().mapDownloadedSurahs(
                SurahListParser().parse(getRepository().getProgressStore().getSurahData()),
                downloadItems
            )
        )

        val loadingText = view.findViewById<TextView>(R.id.loadingViewText)
        allSurahs = ArrayList<Surah>()
        // Unlike the arguments?.let above, requireArguments throws when the fragment has no
        // arguments. The value is -1 when the key is missing.
        bookmarkSelection = requireArguments().getInt("bookmarkSelection", -1)
        // A value of 2 is download mode: the action bar shows the download title, and onItemClick
        // ignores taps.
        if (bookmarkSelection == 2) {
            val mActionBar = activity?.actionBar
            mActionBar?.setTitle(getString(R.string.download))
            val progressDialog: Dialog = Dialog(this.requireActivity())
        }
        // LiveData replays its last value to a new observer. Clearing it here means the observer
        // attached further down gets null and skips the reset, instead of acting on an old
        // message.
        getViewModel().promptMessageLiveData.value = null

        val mainLayout = view.findViewById<ConstraintLayout>(R.id.surahMainLayout)
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        surahAdapter = SurahListAdapter(
            requireActivity() as BaseActivity,
            this,
            getQariViewModel(),
            getViewModel(),
            bookmarkSelection,
            this,
            getPreferences()
        )

        // Called after the adapter is created, so the surahAdapter?.selectedQari assignment inside
        // it reaches a live adapter.
        setUpQariNamesSpinner()

        qariLayout = view.findViewById(R.id.qari_names_card)
        qariLayout?.setOnClickListener { v ->
            resetSearchView()
        }

        recyclerView = view.findViewById(R.id.surahRecyclerView)
        searchView = view.findViewById(R.id.surahSearchView)

        recyclerView?.adapter = surahAdapter

        // Only the contents of allSurahs are replaced. The adapter sees the change on the next
        // applyDbChanges or reloadSurahList.
        getViewModel().surahListLiveData.observe(viewLifecycleOwner) { list ->
            allSurahs?.let { this.replaceList(it, list) }
        }

        // Makes the first applyLoadFinished scroll to the last clicked position. applyLoadFinished
        // then sets the flag back to false, so later loads do not scroll.
        scrollToPosition = true
        // Each emission replaces downloadItems entirely and then rebuilds the displayed list
        // through applyDbChanges.
        getRepository().getProgressStore().surahDownloadDao.getAllSurahDownloadItemsLive()
            .observe(viewLifecycleOwner) { items ->
                downloadItems.clear()
                downloadItems.addAll(items)
                applyDbChanges()
            }

        val layoutManager: LinearLayoutManager = LinearLayoutManager(this.requireActivity(), RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.setHasFixedSize(true)
        (recyclerView?.getItemAnimator() as SimpleItemAnimator).supportsChangeAnimations = false
        // The cache size follows the seeded itemLists, for example 114 for a full list and 0 if
        // parsing gave nothing.
        recyclerView?.setItemViewCacheSize(itemLists.size)

        // Scroll to last played surah if service is running
        (activity as BaseActivity?)?.let { baseActivity ->
            if (baseActivity.player?.isPlaying() == true) {
                val list = recyclerView!!
                // Only positions 1 to 113 are scrolled to. A position of 0 leaves the list at the
                // top anyway, and 114 or more is ignored.
                if (baseActivity.currentSurahPosition >= 1 && baseActivity.currentSurahPosition < 114) {
                    list.layoutManager?.scrollToPosition(baseActivity.currentSurahPosition)
                }
            }
        }

        view.findViewById<AppCompatImageView>(R.id.surahSideMenu)
            .setOnClickListener { v ->
                resetSearchView()
            }

        // Any emission, whatever its value, clears the search state.
        getViewModel().searchResetLiveData.observe(viewLifecycleOwner) { message ->
            resetSearchView()
        }

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning true marks the submit as handled, so SearchView takes no default
                // action on Enter.
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                println("QueryTextChanged")
                searchText = newText
                // Only one filter runs at a time. Keystrokes that arrive while isSearching is true
                // are not filtered at once; when the running filter finishes, the latest text is
                // filtered again if it differs.
                if (!isSearching) {
                    isSearching = true
                    // Filtering runs on IO against itemLists. The query is lowercased with the
                    // default locale, which matchesQuery expects because its keyword lists are
                    // lowercase.
                    lifecycleScope.launch(
                        Dispatchers.IO
                    ) {
                        val query = newText.lowercase(Locale.getDefault())
                        val searchedList = ArrayList(itemLists.filter { matchesQuery(it, query) })
                        // The filtered list is applied on Main, and isSearching is cleared there.
                        // Example: "ba" is being filtered when "baq" arrives; "baq" is only
                        // stored, and once "ba" is applied, searchText "baq" differs from "ba", so
                        // "baq" is filtered next.
                        lifecycleScope.launch(Dispatchers.Main) {
                            applyFilteredList(searchedList)
                            isSearching = false
                            if (searchText != newText) {
                                onQueryTextChange(searchText)
                            }
                        }
                    }
                }

                // Returning false lets SearchView also run its default handling of text changes.
                return false
            }
        })
        searchView?.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                return false
            }
        })
        // Tapping the search icon also calls resetSearchView, which sets
        // BaseActivity.isSearchActive to false.
        searchView?.setOnSearchClickListener { v ->
            resetSearchView()
        }
        val searchPlate: View? = searchView?.findViewById(androidx.appcompat.R.id.search_plate)
        // Color 0 is fully transparent ARGB, so the search plate's default background is removed.
        searchPlate?.setBackgroundColor(0)

        // Every change in the history table rebuilds searchResults. The completion callback is
        // empty here.
        getRepository().getProgressStore().surahHistoryDao.getSurahHistoryItemsLive().observe(
            viewLifecycleOwner
        ) { list ->
            refreshHistoryList(list) { }
        }

        // Each non-null prompt resets the search and is then set back to null, so it is handled
        // only once.
        getViewModel().promptMessageLiveData.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                resetSearchView()
                getViewModel().promptMessageLiveData.value = null
            }
        }

        // The refresh value is ignored; every emission rebuilds the displayed list.
        getViewModel().refreshListLiveData.observe(viewLifecycleOwner) { refresh ->
            applyDbChanges()
        }
    }

    /**
     * Handles the "actionDismiss" broadcast. The whole list is rebound only when the adapter has a
     * playing row, that is, when playingPosition is not -1.
     */
    private val dismissReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            surahAdapter?.let {
                if (it.playingPosition != -1) {
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The receiver is registered here and unregistered in onDetach, so it stays active for as long
     * as the fragment is attached. surahDialogShowing is set true here and false in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        getViewModel().surahDialogShowing.postValue(true)
        activity?.registerReceiver(dismissReceiver, IntentFilter("actionDismiss"))
    }

    override fun onDetach() {
        super.onDetach()
        getViewModel().surahDialogShowing.postValue(false)
        // requireContext must be a BaseActivity here. The "playing" preference is only ever set to
        // true in this method, never cleared, and showResumeDialog reads it.
        val baseActivity = (requireContext() as BaseActivity)
        if (baseActivity.player?.getMediaPlayer()?.isPlaying == true) {
            baseActivity.getPreferenceStore()
                .putBoolean("playing", true)
        }
        activity?.unregisterReceiver(dismissReceiver)
        // Resetting to 0 makes a later applyLoadFinished with scrollToPosition set scroll to the
        // top.
        getViewModel().clickedPosition = 0
    }

    /**
     * Leaving the screen clears the search and restores the full list, so the user comes back to
     * an unfiltered list.
     */
    override fun onPause() {
        super.onPause()
        resetSearchView()
        reloadSurahList()
    }

    override fun onResume() {
        super.onResume()
        // Portrait orientation is requested again on every resume.
        activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        surahAdapter?.refresh()
    }

    fun refreshAdapter() {
        surahAdapter?.refresh()
    }

    /**
     * Does nothing unless the "playing" preference is true. On confirm, the saved "curr" position
     * is replayed through the adapter's onItemClick.
     */
    fun showResumeDialog() {
        val mPreferenceStore: PreferenceStore = getPreferences()
        val isPlaying = mPreferenceStore.prefs.getBoolean("playing", false)

        if (!isPlaying) {
            return
        }

        val surahDialog = SurahDialog(requireContext())
        surahDialog.listener = object : SurahDialog.Listener {
            override fun onConfirm() {
                // While a search is active, "curr" indexes the full itemLists. Otherwise it
                // indexes the adapter's current values. Either way, a "curr" outside the list
                // throws IndexOutOfBoundsException.
                if (BaseActivity.isSearchActive) {
                    val mPreferenceStore: PreferenceStore = getPreferences()
                    val currPos = mPreferenceStore.prefs.getInt("curr", 0)
                    surahAdapter?.onItemClick(itemLists[currPos])
                } else {
                    surahAdapter?.let { adapter ->
                        val mPreferenceStore: PreferenceStore = getPreferences()
                        val currPos = mPreferenceStore.prefs.getInt("curr", 0)
                        adapter.onItemClick(adapter.values[currPos])
                    }
                }
            }

            override fun onCancel() {
            }
        }
        surahDialog.show()
    }

    private fun getQariViewModel(): QariViewModel {
        return qariViewModelLazy.value
    }

    fun getViewModel(): SurahViewModel {
        return viewModelLazy.value
    }

    /**
     * Property initializers run in declaration order at construction, so this is ready before
     * onAttach first calls getViewModel.
     */
    private val viewModelLazy: Lazy<SurahViewModel> = viewModel<SurahViewModel>()

    fun getSettings(): SurahProgressStore {
        return settingsLazy.value
    }

    fun getPreferences(): PreferenceStore {
        return preferencesLazy.value
    }

    fun getRepository(): SurahRepository {
        return repositoryLazy.value
    }

    /**
     * Source list for search filtering and for the resume lookup during a search. In this class it
     * is filled only in onViewCreated.
     */
    private val itemLists = ArrayList<Surah>()

    // Returns whether the surah matches a search query such as "2", "baqara", "surah baqara" or "surah al baqara"
    fun matchesQuery(surah: Surah, query: String): Boolean {
        // The query arrives lowercased. A bare surah word alone, such as "sura", fails the check
        // below, so every surah matches.
        val surahWords = listOf("sur", "sura", "surah", "surat")
        val articles = listOf("al", "an", "ash", "at", "ar", "az", "adh", "as")
        val containsWord = { text: String, word: String ->
            text.lowercase(Locale.getDefault()).contains(word.lowercase(Locale.getDefault()))
        }
        // An empty query splits into one empty word, and every string contains "", so every surah
        // matches. "surah " with a trailing space splits into "surah" and "", which also matches
        // everything.
        if (!surahWords.contains(query) || query.contains(" ")) {
            val words = query.split(" ")
            // A single word is looked for as a substring in four fields. Example: "2" matches
            // surah 2, but also 12, 20 to 29, 102 and any other number containing a 2.
            if (words.size == 1) {
                val word = words.first()
                if (!containsWord(xn.a(surah.name).lowercase(Locale.getDefault()), word)
                    && !containsWord(surah.number.toString(), word)
                    && !containsWord(surah.translatedName, word)
                    && !containsWord(surah.name.lowercase(Locale.getDefault()), word)
                ) {
                    return false
                }
            } else if (words.size == 2 && surahWords.contains(words.first())) {
                val word = words[1]
                if (!containsWord(xn.a(surah.name).lowercase(Locale.getDefault()), word)
                    && !containsWord(surah.number.toString(), word)
                    && !containsWord(surah.translatedName, word)
                    && !containsWord(surah.name.lowercase(Locale.getDefault()), word)
                ) {
                    return false
                }
            } else if (words.size == 3 && surahWords.contains(words.first()) && articles.contains(words[1])) {
                val word = words[2]
                if (!containsWord(xn.a(surah.name).lowercase(Locale.getDefault()), word)
                    && !containsWord(surah.number.toString(), word)
                    && !containsWord(surah.translatedName, word)
                ) {
                    return false
                }
            } else {
                if (!containsWord(surah.name.lowercase(Locale.getDefault()), query)
                    && !containsWord(surah.number.toString(), query)
                    && !containsWord(surah.translatedName, query)
                    && !containsWord(xn.a(surah.name).lowercase(Locale.getDefault()), query)
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Taps do nothing in download mode (bookmarkSelection 2). Otherwise surah!! throws if the
     * adapter passes null.
     */
    override fun onItemClick(surah: Surah?, position: Int) {
        if (bookmarkSelection != 2) {
            getSettings().setCurrentSurah(surah!!.number.toString())
            val actId = surah.number
            val idx = surah.index
            resetSearchView()
            getSettings().setCurrentSurah(idx.toString())
            getSettings().setCurrentSurahNumber(actId)
            // If navigation throws, the error is logged and the activity is recreated. The history
            // and position updates below still run.
            try {
                val navController =
                    NavHostFragment.findNavController(this)
                navController.navigate(
                    R.id.action_global_quranDetailFragment,
                    null,
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                activity?.recreate()
            }
            // Saved so that applyLoadFinished can scroll back to this row when the list reloads.
            getViewModel().clickedPosition = position
            lifecycleScope.launch(
                Dispatchers.IO
            ) {
                // Stores index + 1, a 1-based value. refreshHistoryList reads history entries as
                // 1-based (velroZo - 1).
                getRepository().getProgressStore().addToHistory(surah.index + 1)
            }
        }
    }

    /**
     * run works synchronously on the calling thread. It gives the adapter its own copy, so later
     * changes to the caller's list do not reach the adapter.
     */
    inner class ApplyFilteredListCoroutine(
        val finalSearchedList: ArrayList<Surah>,
        private val fragment: VelroZoFragment
    ) {
        fun run() {
            val newcopyList = ArrayList<Surah>()
            newcopyList.addAll(finalSearchedList)
            fragment.surahAdapter?.updateList(newcopyList)
            fragment.updateEmptyState(newcopyList)
        }
    }

    /**
     * Refreshes the adapter and hides the progress bar. It scrolls to the clicked position only
     * while scrollToPosition is set, then clears that flag so the scroll happens once.
     */
    inner class ApplyLoadFinishedCoroutine(
        private val fragment: VelroZoFragment
    ) {
        fun run() {
            fragment.surahAdapter?.refresh()
            fragment.progressBar?.visibility = View.GONE
            if (fragment.scrollToPosition) {
                fragment.recyclerView?.scrollToPosition(
                    fragment
                        .getViewModel().clickedPosition
                )
            }
            fragment.scrollToPosition = false
        }
    }

    private fun applyFilteredList(finalSearchedList: ArrayList<Surah>) {
        ApplyFilteredListCoroutine(
            finalSearchedList,
            this
        ).run()
    }

    private fun applyLoadFinished() {
        ApplyLoadFinishedCoroutine(this)
            .run()
    }

    /**
     * Rebuilds the displayed list from the store and downloadItems. allSurahs is re-parsed only
     * when no search is active, and the mapped result is applied either way.
     */
    fun applyDbChanges() {
        lifecycleScope.launch(
            Dispatchers.IO
        ) {
            try {
                if (!BaseActivity.isSearchActive) {
                    allSurahs?.let { all ->
                        val fresh = SurahListParser().parse(getRepository().getProgressStore().getSurahData())
                        replaceList(all, fresh)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // The mapping runs on Main. If allSurahs is still null, the !! throws, the catch
                // below logs it and schedules applyLoadFinished after 1500 ms.
                val searchedList = withContext(Dispatchers.Main) {
                    getViewModel().mapDownloadedSurahs(
                        allSurahs!!, downloadItems
                    )
                }

                lifecycleScope.launch(
                    Dispatchers.Main
                ) {
                    applyFilteredList(searchedList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                    {
                        applyLoadFinished()
                    }, 1500
                )
            }

            // Runs whether or not the mapping failed, so after a failure applyLoadFinished runs
            // twice, the second time 1500 ms later.
            lifecycleScope.launch(Dispatchers.Main) {
                applyLoadFinished()
            }
        }
    }

    private var isSearching = false
    private var scrollToPosition = true

    /**
     * Clears the shared BaseActivity.isSearchActive flag, which applyDbChanges and
     * showResumeDialog read, and shows the artist text again.
     */
    fun resetSearchView() {
        BaseActivity.isSearchActive = false
        searchView?.clearFocus()
        searchView?.d()
        artistText?.visibility = View.VISIBLE
    }

    private val downloadItems = ArrayList<SurahDownloadItem>()

    /**
     * Replaces the contents in place, so anything holding targetList sees the new items. Passing
     * the same list as both arguments leaves it empty, because clear runs before addAll.
     */
    fun replaceList(
        targetList: ArrayList<Surah>,
        newList: List<Surah>
    ) {
        targetList.clear()
        targetList.addAll(newList)
    }

    /**
     * Rebuilds allSurahs from the store, gives the adapter a separate copy, updates the
     * empty-state text and shows the qari card again.
     */
    fun reloadSurahList() {
        allSurahs?.clear()
        allSurahs?.addAll(
            getViewModel()
                .mapDownloadedSurahs(
                    SurahListParser().parse(getRepository().getProgressStore().getSurahData()),
                    downloadItems
                )
        )
        allSurahs?.let { list ->
            val newList = ArrayList<Surah>()
            newList.addAll(list)
            surahAdapter?.updateList(newList)
            updateEmptyState(list)
        }
        qariLayout?.visibility = View.VISIBLE
    }

    /**
     * Set true while refreshHistoryList does its IO work.
     */
    private var isRefreshingHistory = false
    private var isArrowAnimClicked = false

    private var qariLayout: ConstraintLayout? = null
    private var artistText: TextView? = null
    private var qariNameText: TextView? = null
    private var qariImage: ImageView? = null
    private var emptyText: TextView? = null
    private var showBookmark = false
    /**
     * -1 when no argument was given. 2 selects download mode, as checked in onViewCreated and
     * onItemClick.
     */
    private var bookmarkSelection = -1
    private var qariNamesModel: QariNamesMainModel? = null
    private var progressBar: ProgressBar? = null
    private var arrowImageView: ImageView? = null
    private var arrowAnimation: LottieAnimationView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment take part in the host's options-menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(
            R.layout.fragment_surah_index,
            container, false
        )
        return v
    }

    fun updateEmptyState(list: List<Surah>) {
        // The empty-state text is visible only for an empty list.
        emptyText?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    fun updateArrowVisibility() {
        // Once the arrow has been tapped, the static arrow replaces the Lottie animation.
        // INVISIBLE rather than GONE keeps the layout from shifting.
        if (isArrowAnimClicked) {
            arrowImageView?.visibility = View.VISIBLE
            arrowAnimation?.visibility = View.INVISIBLE
        } else {
            arrowImageView?.visibility = View.INVISIBLE
            arrowAnimation?.visibility = View.VISIBLE
        }
    }

    private fun setUpQariNamesSpinner() {
        // Reads the raw JSON resource and joins its lines with no separator. JSONObject throws if
        // the text is not a valid object, and the JSON is then parsed again by Gson into
        // QariNamesMainModel.
        val inputStream = requireContext().resources.openRawResource(R.raw.surah_audio_rec)
        val reader = BufferedReader(InputStreamReader(inputStream))
        reader.useLines { it.joinToString("") }.let { jsonString ->
            val jsonObject = JSONObject(jsonString)
            val jsonData: String = jsonObject.toString()
            Log.w("velrozo", "setUpQariNamesSpinner: " + jsonObject.length())

            // Parse the JSON using Gson
            val gson = Gson()
            qariNamesModel = gson.fromJson(jsonData, QariNamesMainModel::class.java)

            // A qari is chosen only when the view model has none yet, so returning to this screen
            // keeps the current choice.
            if (getViewModel().selectedQari == null) {
                // Find the last selected qari, falling back to the first one
                val qariNodes = qariNamesModel!!.dataList
                val mPreferenceStore: PreferenceStore = getPreferences()
                val lastQariId = mPreferenceStore.prefs.getInt("lastQariId", 1)
                // indexOfFirst gives -1 when lastQariId is not in the list, and coerceAtLeast(0)
                // turns that into the first entry. Example: a saved id of 42 that no entry has
                // gives index 0. An empty dataList makes the get below throw.
                val qariIndex = qariNodes.indexOfFirst { it.id == lastQariId }.coerceAtLeast(0)

                getViewModel().selectedQari = qariNamesModel!!.dataList.get(
                    qariIndex
                )
                (activity as BaseActivity?)?.onQariChanged()
            }
            getViewModel().selectedQari?.let { qari ->
                surahAdapter?.selectedQari = qari
            }

            val qariNames = ArrayList<String>()
            for (i in 0 until qariNamesModel!!.dataList.size) {
                qariNames.add(qariNamesModel!!.dataList.get(i).name)
            }

            // Update qari name
            qariNameText?.let { textView ->
                val qariNamesIds = mapOf(
                    1 to R.string.abdul_basel,
                    2 to R.string.al_ghamdi,
                    3 to R.string.ak_syridsi,
                    4 to R.string.ghor_sudais,
                    5 to R.string.shuraim,
                    6 to R.string.Al_afassi,
                    7 to R.string.ahmed_al_ajmi,
                    8 to R.string.maher_al_muaiqly,
                    9 to R.string.sh_hasan_altinili,
                    10 to R.string.muhammad_al_tablawi
                )

                // An id outside the ten mapped ones becomes -1, and the label is then set to an
                // empty string.
                val nameResId = qariNamesIds[getViewModel().selectedQari!!.id] ?: -1

                textView.text = if (nameResId != -1) {
                    requireContext().getString(nameResId)
                } else {
                    ""
                }
            }

            // Update qari image
            qariImage?.let { imageView ->
                val qariImages = mapOf(
                    1 to R.drawable.qari_list_bg,
                    2 to R.drawable.abdul_baset,
                    3 to R.drawable.abdurrahman_alsudais,
                    4 to R.drawable.sa_spplier,
                    5 to R.drawable.shuraim_,
                    6 to R.drawable.follow,
                    7 to R.drawable.al_ajmi,
                    8 to R.drawable.qari_100,
                    9 to R.drawable.hasan_altinili,
                    10 to R.drawable.mohammad_al_tablawi
                )

                // An unknown id falls back to qari_list_bg, the same drawable used for id 1.
                val imageResId =
                    qariImages[getViewModel().selectedQari!!.id] ?: R.drawable.qari_list_bg

                imageView.setImageDrawable(
                    ContextCompat.getDrawable(imageView.context, imageResId)
                )
            }
        }
    }

    /**
     * Runs on IO: parses and maps the full surah list, then fills searchResults from at most the
     * first ten history entries. If the mapped list is empty, searchResults keeps its old
     * contents.
     */
    fun refreshHistoryList(
        historyItems: List<SurahHistoryItem>,
        done: (() -> Unit)
    ) {
        lifecycleScope.launch(
            Dispatchers.IO
        ) {
            isRefreshingHistory = true
            val list =
                getViewModel().mapDownloadedSurahs(
                    SurahListParser().parse(getRepository().getProgressStore().getSurahData()),
                    downloadItems
                )
            if (list.isNotEmpty()) synchronized(searchResults) {
                searchResults.clear()
                // Only the first ten history entries are shown. Each velroZo is 1-based, so
                // entry 3 maps to list[2]. An index of 0, or one beyond the list, throws.
                if (historyItems.size > 10) {
                    // Both branches take the first min(size, 10) entries. Example: 14 entries give
                    // items 0 to 9, and 7 entries give all 7.
                    for (i in 0..9) {
                        val item = historyItems[i]
                        searchResults.add(list[item.velroZo - 1])
                    }
                } else {
                    historyItems.forEach { item ->
                        searchResults.add(list[item.velroZo - 1])
                    }
                }
                Log.w(LOGTAG, "observeHistoryItems: Size=" + searchResults.size)
            }
            isRefreshingHistory = false

            // done is always invoked on the main thread, after the IO work finishes.
            lifecycleScope.launch(Dispatchers.Main) {
                HistoryRefreshDoneCoroutine(done).run()
            }
        }
    }

    /**
     * run invokes the wrapped callback directly on the calling thread.
     */
    inner class HistoryRefreshDoneCoroutine(
        private val done: (() -> Unit)
    ) {
        fun run() {
            done()
        }
    }
}
