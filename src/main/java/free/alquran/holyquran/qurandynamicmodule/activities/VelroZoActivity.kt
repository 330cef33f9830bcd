/*
 * Shows the list of surahs from SurahRepository in a RecyclerView that a MaterialSearchView can
 * filter. Tapping a surah saves it and its page to AppSettings and opens QuranViewingActivity2,
 * unless the "bookmarkSelection" extra is 2. The UI language comes from LanguageStore and is
 * applied in attachBaseContext, before any resources are read. The donate view opens a premium
 * dialog whose buy button goes through a BillingProcessor built in onCreate; the billing callbacks
 * mark the user premium in PurchaseStore and hide the donate view. The MainScope coroutine scope
 * is cancelled in onDestroy.
 */
package free.alquran.holyquran.qurandynamicmodule.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.splitcompat.SplitCompat
import com.miguelcatalan.materialsearchview.MaterialSearchView

import com.settings.language.store.LanguageStore
import quran.core.common.settings.AppSettings
import quran.core.common.surah.adapter.SurahListAdapter
import quran.core.common.surah.data.SurahItem
import quran.core.common.surah.data.SurahRepository
import quran.core.common.surah.locale.LocaleHelper
import quran.core.common.viewmodel.JuzViewModel
import quran.core.common.viewmodel.PurchaseStore

import free.alquran.holyquran.quranDynamicModule.R

import kotlinx.android.synthetic.main.activity_surah_index.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Locale

class VelroZoActivity : AppCompatActivity() ,SurahListAdapter.OnSurahClickListener, CoroutineScope by MainScope() {
    /**
     * Mode taken from the intent in onCreate: -1 when the extra is absent, and 2 for bookmark
     * selection, in which taps do not open the reader. The value is also passed on to
     * SurahListAdapter.
     */
    private var bookmarkSelection = -1
    /**
     * Reusable buffer for search results, created in onCreate; both search callbacks clear it and
     * refill it from the repository on every query.
     */
    private var surahList: ArrayList<SurahItem>? = null
    private var surahRepository: SurahRepository = SurahRepository()
    /**
     * Goes through the injected AppSettings, which Koin resolves lazily on first access.
     */
    private fun getStore(): AppSettings {
        return storeLazy
    }
    var view: View? = null
    private val storeLazy: AppSettings by inject()

    private val preferences: LanguageStore by inject()
    private val premiumStateLazy: PurchaseStore by viewModel()
    /**
     * Builds a fresh Configuration that carries only the stored locale and wraps the base context
     * with it, so every string and layout loaded later uses that language. The `!!` throws if
     * LocaleHelper returns no tag.
     */
    override fun attachBaseContext(newBase: Context?) {
        val configuration = Configuration()
        val languageTag = LocaleHelper.getLanguageTag(preferences)!!
        configuration.setLocale(Locale.forLanguageTag(languageTag))
        super.attachBaseContext(newBase?.createConfigurationContext(configuration))
        SplitCompat.d(this)
    }
    /**
     * Starts BookMarkActivity with no extras.
     */
    fun launchBookmarksActivity(view: View) {
        val intent = Intent(this, BookMarkActivity::class.java)
        startActivity(intent)
    }

    fun setfonts(converter_view: View) {
        val saveButton = converter_view.findViewById<TextView>(R.id.Bookmark_saveButtonCurl)
        val cancelbutton = converter_view.findViewById<TextView>(R.id.Bookmark_canButtonCurl)
        val bookmarkjuztext = converter_view.findViewById<TextView>(R.id.bookmark_juz)
        val bookmarksuratText = converter_view.findViewById<TextView>(R.id.bookmark_surah)
        val bookmarkpagenumbertext = converter_view.findViewById<TextView>(R.id.bookmark_pagenumber)
    }

    private val dataSource: JuzViewModel by viewModel()
    /**
     * For example, in the default mode (-1) a tap stores the surah's number and page through
     * setCurrentPage and its number through setCurrentSurah, then opens the reader; in mode 2 a
     * tap does nothing here.
     */
    override fun onSurahSelected(surah: SurahItem?, position: Int) {
        if (this.bookmarkSelection != 2) {
            getStore().setCurrentPage(surah!!.number.toString())
            getStore().setCurrentPage(surah.page.toString())
            getStore().setCurrentSurah(surah.number)
            val intent = Intent(this, QuranViewingActivity2::class.java)
            startActivity(intent)
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_surah_index)
        window.addFlags(128)
        window.addFlags(1024) // 1024 for FLAG_FULLSCREEN
        var toolbar: Toolbar = findViewById(R.id.toolbar_surah)
        setSupportActionBar(toolbar)
        supportActionBar!!.m(true)
        // Must be set before the search listener below runs, because the listener dereferences it
        // with `!!`.
        surahList = ArrayList<SurahItem>()
        val donate = findViewById<ShimmerFrameLayout>(R.id.iv_donate_surah)
        donate.setOnClickListener {
            premiumWorth()
        }
        // Created here and nowhere else, so onActivityResult, onBuyButtonClick and the billing
        // listener, which all use `billingClient!!`, depend on onCreate having run first.
        billingClient = BillingProcessor(
            this,
            getString(R.string.my_in_app_key),
            billingListener
        )
        bookmarkSelection = intent.getIntExtra("bookmarkSelection", -1);
        // In bookmark-selection mode, the toolbar title is replaced with the select_to_bookmark
        // string.
        if (bookmarkSelection==2){
            if (supportActionBar != null)
                supportActionBar!!.o(getString(R.string.select_to_bookmark))
            val registerSelectionDialog = Dialog(this)
        }
        // The adapter starts with the full repository list and receives this activity as its click
        // listener.
        val adapter = SurahListAdapter(this, surahRepository.getSurahList(), this, dataSource, bookmarkSelection)
        recyclerView_surah!!.adapter = adapter;
        val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView_surah!!.layoutManager = mLayoutManager
        if(search_view!=null)
        search_view.setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener {
            override fun a(newText: String): Boolean {
                println("QueryTextChanged")
                // The buffer is cleared before the empty-query check, so an empty query restores
                // the full list through the repository rather than through the buffer.
                surahList!!.clear()

                if (newText == "") {
                    adapter.updateList(surahRepository.getSurahList())
                    return false
                }

                // Locks on the list object the repository returns, and iterates over the list
                // returned by a second call. Both refer to the same object only if getSurahList
                // hands back the same instance each time.
                synchronized(surahRepository.getSurahList()) {
                    for (str in surahRepository.getSurahList()) {

                        // The name is compared without regard to case, so "Al" can match
                        // through name as well as through number or secondaryName. "1"
                        // matches surahs 1, 10, 11, 21 and so on, because numbers are matched as
                        // substrings.
                        if (str.name.toLowerCase().contains(newText.toLowerCase())
                            || str.number.toString().contains(newText, false)
                            || str.secondaryName.contains(newText)
                        ) {
                            surahList?.add(str)
                        }
                    }
                }


                // Hands the adapter the shared buffer itself, so the next query's clear() empties
                // the same list the adapter holds.
                adapter.updateList(surahList!!)
                return false
            }

            // Runs the same filter as the text-change callback, but also clears focus from the
            // search view and returns true.
            override fun b(query: String): Boolean {
                println("QueryTextSubmit")
                surahList!!.clear()

                if (query == "") {
                    adapter.updateList(surahRepository.getSurahList())
                    search_view.clearFocus()
                    return true
                }
                synchronized(surahRepository.getSurahList()) {
                    for (str in surahRepository.getSurahList()) {
                        if (str.name.toLowerCase().contains(query.toLowerCase())
                            || str.number.toString().contains(query, false)
                            || str.secondaryName.contains(query)
                        ) {
                            surahList?.add(str)
                        }
                    }
                }
                adapter.updateList(surahList!!)
                search_view.clearFocus()

                return true
            }
        })



        if(search_view!=null){
            search_view.setOnSearchViewListener(object : MaterialSearchView.SearchViewListener {
                // Hides the donate view without removing it from the layout, and b() below shows
                // it again.
                override fun a() {
                    var donate = findViewById<ShimmerFrameLayout>(R.id.iv_donate_surah)
                    donate.visibility=View.INVISIBLE

                }

                override fun b() {
                    var donate = findViewById<ShimmerFrameLayout>(R.id.iv_donate_surah)
                    donate.visibility=View.VISIBLE

                }

            })
        }
    }

    /**
     * Each call inflates a new dialog_premium view and builds a new dialog, overwriting
     * premiumView and premiumDialog. Exceptions thrown by show() are caught and logged rather than
     * crashing the activity.
     */
    private fun premiumWorth(){
        premiumView =
            layoutInflater.inflate(R.layout.dialog_premium, null)
        val builder =
            MaterialAlertDialogBuilder(this, R.style.MyRounded_MaterialComponents_MaterialAlertDialog)



        builder.setView(premiumView!!)
        premiumDialog = builder.a()

        if (!premiumDialog!!.isShowing) {
            try {
                premiumDialog!!.show()
            } catch (e: Exception) {
                l.a.a.d.a("premium:$e")
            }
        }



        launch(Dispatchers.Main) {

        }


        // The donate button starts the purchase flow and then dismisses the dialog; the cross
        // button only dismisses it.
        if (premiumView != null) {
            val btnDonateNow =
                premiumView!!.findViewById<AppCompatButton>(R.id.btn_donate_now1122)
            btnDonateNow?.setOnClickListener(DonateClickListener(this))
        }

        if (premiumView != null) {
            val btnCross = premiumView!!.findViewById<ImageButton>(R.id.btn_cross)
            btnCross?.setOnClickListener(CloseDialogListener(this))
        }
    }


    /**
     * Acts only when the processor's l() check passes. If j() for the my_in_app id does not return
     * true, m() is called with this activity and that id; otherwise an already-purchased toast is
     * shown.
     */
    private fun onBuyButtonClick() {

            val processor = billingClient!!

            if (processor.l()) {
                val currentProcessor = billingClient

                if (!currentProcessor?.j((getString(R.string.my_in_app)))!!) {


                    billingClient?.m(this, getString(R.string.my_in_app))
                } else {
                    val toast = Toast.makeText(
                        this,
                        "This item is already purchase!",
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
            }


    }
    /**
     * Cancels every coroutine started from this activity's MainScope, including those launched in
     * premiumWorth.
     */
    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    /**
     * Returns true for every item, so no item falls through to the default handling; the toolbar's
     * home item acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.isChecked) item.setChecked(true)
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_main, menu)

        // Attaches the search view to the inflated action_search item, which is possible only once
        // the menu exists.
        val item = menu.findItem(R.id.action_search)
        if(search_view!=null)
        search_view.setMenuItem(item)

        return true
    }
    /**
     * The result is offered to the billing processor first, and super receives it only when
     * handleActivityResult returns false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

            val processor = billingClient!!

            if (processor.handleActivityResult(requestCode, resultCode, data));

        else {
                super
                    .onActivityResult(requestCode, resultCode, data)
        }


    }


    /**
     * Shared by the purchase flow, the result handling and the billing callbacks below; it stays
     * null until onCreate runs.
     */
    var billingClient: BillingProcessor? = null
    private val billingListener: BillingProcessor.IBillingHandler =
        object : BillingProcessor.IBillingHandler {
            @SuppressLint("LogNotTimber")
            override fun a() { // get all managed products
                // Logs each item from k(), casting each one to String.
                val processor = billingClient!!
                val managedProducts: List<*> = processor.k()
                val iterator: Iterator<*> = managedProducts.iterator()
                while (iterator.hasNext()) {
                    Log.d("product", "Owned Managed Product: " + iterator.next() as String)
                }
            }

            // marks the user as premium when the in-app item is already owned
            override fun c() {
                val processor = billingClient!!
                // Returns early when l() is false; otherwise, if j() reports the my_in_app id, the
                // user is marked premium and the donate view is removed from the layout (GONE).
                if (!processor.l()) return
                val currentProcessor = billingClient

                if (currentProcessor?.j((getString(R.string.my_in_app))) == true) {
                    premiumStateLazy.setPremium(true)
                    val donate = findViewById<ShimmerFrameLayout>(R.id.iv_donate_surah)
                    donate.visibility=View.GONE
                }

            }

            override fun onBillingError(responseCode: Int, error: Throwable?) {
                // Maps selected response codes to fixed toast messages; any code not listed here
                // shows nothing.
                when (responseCode) {


                    0 -> {
                        Toast.makeText(
                            this@VelroZoActivity,
                            "Successful purchase this item!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    3 -> {
                        Toast.makeText(
                            this@VelroZoActivity,
                            "This version is not supported for purchasing item!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    5 -> {
                        Toast.makeText(this@VelroZoActivity, "Developer error!", Toast.LENGTH_SHORT).show()
                    }
                    7 -> {
                        Toast.makeText(
                            this@VelroZoActivity,
                            "This item is already purchase!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    2 -> {
                        Toast.makeText(this@VelroZoActivity,
                            "Network connection is down!",
                            Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onProductPurchased(productId: String, details: TransactionDetails?) {
                // Only the my_in_app product counts. The activity is then marked premium and
                // restarted with its own intent, so extras such as bookmarkSelection carry over,
                // and overridePendingTransition(0, 0) suppresses the close and open animations.
                if (productId.contentEquals(resources.getString(R.string.my_in_app))) {
                    premiumStateLazy.setPremium(true)
                    var donate = findViewById<ShimmerFrameLayout>(R.id.iv_donate_surah)
                    donate.visibility=View.GONE
                    finish()
                    overridePendingTransition(0, 0)
                    startActivity(intent)
                    overridePendingTransition(0, 0)

                }

            }

        }



    override fun onSurahOptionSelected(surah: SurahItem?, position: Int) {
    }



    var premiumView: View? = null

    var premiumDialog: Dialog? = null
    /**
     * As an inner class, it calls the enclosing activity's onBuyButtonClick and closeDialog
     * directly.
     */
    private inner class DonateClickListener(
        internal var context: Activity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            onBuyButtonClick()
            closeDialog()
        }
    }
    private inner class CloseDialogListener(
        internal var context: Activity
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            closeDialog()
        }
    }
    /**
     * Throws if premiumWorth has not run yet; it is reached only from listeners that premiumWorth
     * installs after assigning premiumDialog.
     */
    private fun closeDialog() {
        premiumDialog!!.dismiss()
    }




}
