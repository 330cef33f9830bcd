/*
 * Shows the Quran pages full screen in a ViewPager2 backed by a PageCurl adapter, keeps the
 * current page in AppSettings and lets the reader bookmark that page. The locale is applied in
 * attachBaseContext before onCreate runs. onCreate then builds the pager on the main thread and
 * moves it to the saved page. PageChangeListener writes each newly selected page back to
 * AppSettings, and showBookmarkDialog later reads that same page number to choose juz and surah
 * labels and an image before handing a BookmarkItems to JuzViewModel. A rotation changes only the
 * adapter's objectsDistance, which in landscape is chosen from the screen width.
 */
package free.alquran.holyquran.qurandynamicmodule.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.play.core.splitcompat.SplitCompat
import free.alquran.holyquran.data.AppSettings
import free.alquran.holyquran.misc.BookmarkItems
import free.alquran.holyquran.quranDynamicModule.R
import free.alquran.holyquran.reader.adapters.PageCurl
import free.alquran.holyquran.reader.models.JuzInfo
import free.alquran.holyquran.reader.models.SurahInfo
import free.alquran.holyquran.reader.utils.LocaleHelper
import free.alquran.holyquran.settings.LanguageStore
import free.alquran.holyquran.viewmodels.JuzViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

@Suppress("DEPRECATION")
class QuranViewingActivity2 : AppCompatActivity() {

    /**
     * Resolved through Koin on first use, which happens in attachBaseContext, before onCreate. The
     * lazy does no locking, and every use in this class comes from a lifecycle callback or a click
     * handler.
     */
    private val settingsLazy by lazy(LazyThreadSafetyMode.NONE) {
        get<LanguageStore>()
    }
    /**
     * Shared page store: onPageSelected writes pageNumber, and onCreate and showBookmarkDialog
     * read it.
     */
    private val readerModelLazy by lazy(LazyThreadSafetyMode.NONE) {
        get<AppSettings>()
    }

    /**
     * viewModel<JuzViewModel>() returns a Lazy, and .value is read on first access. That happens
     * only inside the save button's click handler.
     */
    private val bookmarkModelLazy by lazy(LazyThreadSafetyMode.NONE) {
        viewModel<JuzViewModel>().value
    }


    /**
     * Wraps the incoming context so the activity's resources use the language chosen in
     * LanguageStore rather than the device language.
     */
    override fun attachBaseContext(newBase: Context) {
        // The fresh Configuration carries only the chosen locale. createConfigurationContext
        // overlays it on newBase's configuration, so every other setting stays as it was.
        val  conf = Configuration()
        val selectedLanguage = LocaleHelper.getLanguage(settingsLazy)
        conf.setLocale(Locale.forLanguageTag(selectedLanguage))
        val  ctx = newBase.createConfigurationContext(conf)
        super.attachBaseContext(ctx)
        // Must follow super.attachBaseContext so the activity already has its base context. It
        // makes the resources of installed split modules, such as this module's layouts, reachable
        // from the activity.
        SplitCompat.installActivity(this)

    }

    /**
     * Reinstalls SplitCompat before super and then sets the page spacing for the new orientation.
     * pageCurl stays null until the coroutine in onCreate has run, and in that case both ?.apply
     * blocks do nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        SplitCompat.install(this)
        super.onConfigurationChanged(newConfig)
        if(this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
            pageCurl?.apply {
                // Portrait always uses a fixed distance of 0.5f. notifyDataSetChanged rebinds the
                // pages so the new value takes effect.
                objectsDistance = 0.5f
                notifyDataSetChanged()
            }
        } else if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){

            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            // The width is turned into text so that its digit count and leading digits can be
            // read.
            val density  = metrics.widthPixels.toString()
            // This is not a dpi. It is the first two decimal digits of the width in pixels: 1920
            // gives 19 and so 1.9f, while a three-digit width such as 800 gives 8 and falls to
            // the first branch (1.2f).
            val mydpi = if (density.length < 4) metrics.widthPixels / 100 else Integer.parseInt(density.substring(0,2))
            // Every branch of the when assigns x, so the starting value is only a placeholder.
            // Example: a width of 2400 gives 24, which is past 23, so 2.2f; a width of 1440 gives
            // 14, so 1.4f.
            var x = 1.2f
            when {
                mydpi < 13 -> x = 1.2f
                mydpi < 15 -> x = 1.4f
                mydpi <= 18 -> x = 1.7f
                mydpi <= 20 -> x = 1.9f
                mydpi <= 23 -> x = 2.1f
                else -> x = 2.2f
            }

            pageCurl?.apply {
                objectsDistance = x
                notifyDataSetChanged()
            }

        }
    }
    /**
     * Created in onCreate. showBookmarkDialog rewrites the name field of this same object, so a
     * name set for one page stays until a later page's range overwrites it.
     */
    private var juzInfo: JuzInfo? = null
    private var surahInfo: SurahInfo?=null
    private var bookmarkButtonLandscape : AppCompatImageView? = null
    private var bookmarkButton : AppCompatImageView? = null
    private var quranPager: ViewPager2? = null
    /**
     * Holds this activity so the callback can reach getReaderModel. It is registered on the pager
     * inside the coroutine in onCreate.
     */
    private val pageChangeListener = PageChangeListener(this)
    private var pageNumbers: MutableList<Int> = mutableListOf()
    /**
     * 1-based page number as kept in AppSettings. The matching pager position is this value minus
     * 2.
     */
    private var currentPage = 1
    private var decorView: View? = null
    private var pageCurl: PageCurl? = null
    private var uiHidden = true
    val defaultScope = MainScope()
    private var coroutineJob: Job? = Job()
    /**
     * Built on Dispatchers.IO, but the single launch in onCreate switches to Dispatchers.Main
     * because it touches views. onDestroy cancels this scope and, with it, coroutineJob.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + coroutineJob!!)
    /*
    ////////////////////////BOOKMARKS/////////////////////////
     */
    private var pendingBookmark: BookmarkItems? = null
    /**
     * Views of the bookmark dialog. setfonts looks them up again each time a dialog is built, and
     * they stay null until the first dialog is created.
     */
    private var saveButton: TextView? = null
    private var customTitleInput: EditText? = null
    private var juzView : TextView? = null
    private var surahNameView : TextView? = null
    private var pageNumberView : TextView? = null
    private var arabicSurahImage : ImageView ? = null
    private var cancelButton : TextView? = null
    @SuppressLint("InflateParams", "SetTextI18n")
    fun showBookmarkDialog(){
        // The page last reported by PageChangeListener, or the value already stored in AppSettings
        // if no page has been selected yet.
        val page = getReaderModel().pageNumber
        // Independent ifs over ranges that do not overlap, so at most one of them runs. Example:
        // page 40 falls in 39..56 and yields "Talkal Rasul". For a page outside 1..549 no branch
        // runs, and the name left from an earlier call, or JuzInfo's own value, is returned.
        val juzNames = juzInfo?.apply {
            if(page in 1..20){
                name = "Alaf Lam Meem"
            }
            if(page in 21..38){
                name = "Sayaqol"
            }
            if(page in 39..56){
                name = "Talkal Rasul"
            }
            if(page in 57..74){
                name = "Lan Tana Loo"
            }
            if(page in 75..92){
                name = "Wal Mohsannat"
            }
            if(page in 93..110){
                name = "La Yuhibbullah"
            }
            if(page in 111..128){
                name = "Wa Iza samiu"
            }
            if(page in 129..146){
                name = "Wa Lau Annana"
            }
            if(page in 147..164){
                name = "Qalal Malao"
            }
            if(page in 165..182){
                name = "Wa A'lamu"
            }
            if(page in 183..200){
                name = "Yatazeroon"
            }
            if(page in 201..218){
                name = "Wa Mamin Da'abat"
            }
            if(page in 219..236){
                name = "Wa Ma Ubrioo"
            }
            if(page in 237..254){
                name = "Rubama"
            }
            if(page in 255..272){
                name = "Subhanallazi"
            }
            if(page in 273..290){
                name = "Qal Alam"
            }
            if(page in 291..308){
                name = "Aqtarabo"
            }
            if(page in 309..326){
                name = "Qadd Afalah"
            }
            if(page in 327..344){
                name = "Wa Qalallazina"
            }
            if(page in 345..362){
                name = "A'man Khalaq"
            }
            if(page in 363..380){
                name = "Utlu Ma Oohi"
            }
            if(page in 381..398){
                name = "Wa Manyaqnut"
            }
            if(page in 399..416){
                name = "Wa Mali"
            }
            if(page in 417..434){
                name = "Faman Azlam"
            }
            if(page in 435..452){
                name = "Elahe yuruddo"
            }
            if(page in 453..470){
                name = "Ha'a Meem"
            }
            if(page in 471..488){
                name = "Qala Fama Khatbukum"
            }
            if(page in 489..508){
                name = "Qadd Sami Allah"
            }
            if(page in 509..528){
                name = "Tabarakallazi"
            }
            if(page in 529..549){
                name = "Amma Yatasa'aloon"
            }
        }?.name
        // Same approach for the surah label: page 300 lies in 300..308 and yields "Al-Hajj". Pages
        // 1 and 2 give the same name, and several single pages carry more than one surah in a
        // single label.
        val surahNames = surahInfo?.apply{
            if(page == 1){
                name = "Al_fatihah"
            }
            if(page == 2){
                name = "Al_fatihah"
            }
            if(page in (3..45) ){
                name = "Al-Baqarah"
            }
            if(page in (46..69) ){
                name = "Al_i'Imran"
            }
            if(page in (70..96) ){
                name = "An-Nisa"
            }
            if(page in (97..115) ){
                name = "Al Maidah"
            }
            if(page in (116..136) ){
                name = "Al-An'am"
            }
            if(page in (137..159) ){
                name = "Al-A'raf"
            }
            if(page in (160..168) ){
                name = "Al-Anfal"
            }
            if(page in (169..187) ){
                name = "At-Tawbah"
            }
            if(page in (188..199) ){
                name = "Yunus"
            }
            if(page in (200..212) ){
                name = "Hud"
            }
            if(page in (213..224) ){
                name = "Yusuf"
            }
            if(page in (225..230) ){
                name = "Ar-Ra'd"
            }
            if(page in (231..235) ){
                name = "Ibrahim"
            }
            if(page in (236..240) ){
                name = "Al-Hijr"
            }
            if(page in (241..254) ){
                name = "An-Nahl"
            }
            if(page in (255..264) ){
                name = "Bani- Israel"
            }
            if(page in (265..275) ){
                name = "Al-Kahf"
            }
            if(page in (276..281) ){
                name = "Maryam"
            }
            if(page in (282..290) ){
                name = "Ta-Ha"
            }
            if(page in (291..299) ){
                name = "Al-Anbiya"
            }
            if(page in (300..308) ){
                name = "Al-Hajj"
            }
            if(page in (309..315) ){
                name = "Al-Muminun"
            }
            if(page in (316..324) ){
                name = "An-Nur"
            }
            if(page in (325..330) ){
                name = "Al-Furqan"
            }
            if(page in (331..339) ){
                name = "Ash-Shu'ara"
            }
            if(page in (340..347) ){
                name = "An-Naml"
            }
            if(page in (348..357) ){
                name = "A-Qasas"
            }
            if(page in (358..364) ){
                name = "Al-'Ankabut"
            }
            if(page in (365..370) ){
                name = "Ar-Rum"
            }
            if(page in (371..373) ){
                name = "Luqman"
            }
            if(page in (374..376) ){
                name = "As-Sajdah"
            }
            if(page in (377..385) ){
                name = "Al-Ahzab"
            }
            if(page in (386..391) ){
                name = "Saba"
            }
            if(page in (392..396) ){
                name = "Fatir"
            }
            if(page in (397..401) ){
                name = "Ya-seen"
            }
            if(page in (402..408) ){
                name = "As-Saffat"
            }
            if(page in (409..412) ){
                name = "Sad"
            }
            if(page in (413..420) ){
                name = "Az-Zumar"
            }
            if(page in (421..429) ){
                name = "Al-Mu'min"
            }
            if(page in (430..434) ){
                name = "Ha-Mim Sajda"
            }
            if(page in (435..440) ){
                name = "Ash-Shura"
            }
            if(page in (441..446) ){
                name = "Az-Zukhruf"
            }
            if(page in (447..448) ){
                name = "Al-Dukhan"
            }
            if(page in (449..452) ){
                name = "As-Jathiyah"
            }
            if(page in (453..456) ){
                name = "Al-Ahqaf"
            }
            if(page in (457..460) ){
                name = "Muhammad"
            }
            if(page in (461..463) ){
                name = "Al-Fath"
            }
            if(page in (464..466) ){
                name = "Al-Hujurat"
            }
            if(page in (467..468) ){
                name = "Qaf"
            }
            if(page in (469..471) ){
                name = "Adh-Dhariyat"
            }
            if(page in (472..473) ){
                name = "At-Tur"
            }
            if(page in (474..475) ){
                name = "Al-Najm"
            }
            if(page in (476..478) ){
                name = "Al-Qamar"
            }
            if(page in (479..481) ){
                name = "Ar-Rehman"
            }
            if(page in (482..484) ){
                name = "Al-Waqi'ah"
            }
            if(page in (485..488) ){
                name = "Al-Hadid"
            }
            if(page in (489..491) ){
                name = "Al-Mujadilah"
            }
            if(page in (492..495) ){
                name = "Al-Hashr"
            }
            if(page in (496..497) ){
                name = "Al-Mumtahanah"
            }
            if(page in (498..499) ){
                name = "As-Saff"
            }
            if(page == 500){
                name = "Al-Jumuah"
            }
            if(page in (501..502) ){
                name = "Al-Munafiqun"
            }
            if(page in (503..504) ){
                name = "Al-Taghabun"
            }
            if(page in (505..506) ){
                name = "At-Talaq"
            }
            if(page in (507..508) ){
                name = "At-Tahrim"
            }
            if(page in (509..510) ){
                name = "Al-Mulk"
            }
            if(page in (511..512) ){
                name = "Al-Qalam"
            }
            if(page in (513..514) ){
                name = "Al-Haqqah"
            }
            if(page in (515..516) ){
                name = "Al-Ma'arij"
            }
            if(page in (517..518) ){
                name = "Al-Nuh"
            }
            if(page in (519..520) ){
                name = "Al-Jinn"
            }
            if(page == 521){
                name = "Al-Muzzammil"
            }
            if(page in (522..523) ){
                name = "Al-Muddaththir"
            }
            if(page == 524 ){
                name = "Ad-Qayamah"
            }
            if(page in (525..526) ){
                name = "Al-Dahr"
            }
            if(page in (527..528) ){
                name = "Al-Mursalat"
            }
            if(page == 529 ){
                name = "An-Naba"
            }
            if(page == 530 ){
                name = "An-Nazia't"
            }
            if(page in (531..532) ){
                name = "Abasa"
            }
            if(page in (533..534) ){
                name = "At-Takwir && Al_Infitar"
            }
            if(page == 535 ){
                name = "Al-Mutaffifin && An-Inshiqaq"
            }
            if(page == 536 ){
                name = "Al-Buruj"
            }
            if(page == 537 ){
                name = "Al-Tariq"
            }
            if(page == 538 ){
                name = "Al-A'la && Al-Ghashiyah"
            }
            if(page == 539 ){
                name = "Al-fajr"
            }
            if(page == 540 ){
                name = "Al-Balad"
            }
            if(page == 541 ){
                name = "Ash-Shams &&  Al-Layl"
            }
            if(page == 542 ){
                name = "Ad-Duha && Al-Inshirah"
            }
            if(page == 543 ){
                name = "At-Tin && Al-Alaq"
            }
            if(page == 544 ){
                name = "Al-Qadr && Al-Bayyinah"
            }
            if(page == 545 ){
                name = "Az-Zalzalah &7 Al-Adiyat && Al-Qari'h"
            }
            if(page == 546 ){
                name = "At-Takathur && Al-'Asr,Al-Humazah"
            }
            if(page == 547 ){
                name = "Al-Fil && Quraysh && Al_Ma'un && Al_Kawthar"
            }
            if(page == 548 ){
                name = "Al-Kafirun && An-Nasr && Al-Lahab && Al-Ikhlas "
            }
            if(page == 549 ){
                name = "Al-Falaq && An-Nas "
            }
        }?.name
        // Image resource id for the page, which is set on arabicSurahImage further down.
        val num = juzInfo?.imageResFor(page)
        val builder = AlertDialog.Builder(this)
        // The dialog is created but not shown yet, so a window feature can still be requested;
        // requestWindowFeature must come before the dialog's content is set.
        val dialog = builder.create()
        val sInflater = layoutInflater
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so neither the back key nor a touch outside cancels the dialog by
        // default. The key listener set below brings back the back key as an explicit dismiss.
        dialog.setCancelable(false)
        // Inflated with a null parent because the dialog, not a parent view, hosts the layout.
        val dialogView = sInflater.inflate(R.layout.activity_bookmark_curl,null)
        if(dialog.window!= null) {
            dialog.window!!.setBackgroundDrawableResource(R.drawable.dialog_bg1)
        }
        dialog.setView(dialogView)
        dialog.setOnKeyListener(DismissOnBackKeyListener(dialog))
        // Has to run before the lines below, which write into the view fields that setfonts
        // assigns. Otherwise those fields would be null on the first dialog, or would point at a
        // previous dialog's views.
        setfonts(dialogView)

        customTitleInput = dialogView.findViewById<View>(R.id.customtitle) as EditText
        // Concatenating with an empty string turns the page number into text.
        pageNumberView?.text = ""+page
        juzView?.text = juzNames
        surahNameView?.text = surahNames
        arabicSurahImage?.setImageResource(num!!)
        if(saveButton !=null) {
            saveButton!!.setOnClickListener {
                // An empty title field makes the surah label the bookmark's title. The current
                // time in milliseconds, as a string, is passed as the third argument in both
                // cases.
                val customTitle = customTitleInput?.text.toString()
                if ( customTitle == "") {
                    pendingBookmark = BookmarkItems(surahNames, page,System.currentTimeMillis().toString() )
                }else{
                    pendingBookmark = BookmarkItems(customTitle,page,System.currentTimeMillis().toString())
                }
                // The dialog is dismissed and the toast shown only when saveBookmark invokes this
                // callback.
                bookmarkModelLazy.saveBookmark(pendingBookmark!!){
                    dialog.dismiss()
                    Toast.makeText(this, this.getString(R.string.successfuly_bookmarked), Toast.LENGTH_SHORT).show()
                }
            }
        }
        if(cancelButton!= null) {
            // The cancel button simply dismisses the dialog without saving anything.
            cancelButton!!.setOnClickListener(DialogDismissClickListener(dialog))
        }
        // The dialog is shown first and then widened: its window attributes are copied, the width
        // is set to 90% of the screen and the attributes are written back. For example, a screen
        // 1080 pixels wide gives a dialog 972 pixels wide.
        try{
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            dialog.show()
            val displayMetrics = DisplayMetrics()
            this.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenwidth = displayMetrics.widthPixels
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = (screenwidth*0.9f).toInt()
            dialog.window?.attributes = layoutParams
        }catch (exception: Exception){
            // the dialog is still usable without the width adjustment
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pageviewing_activity2)
        (this).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        (this).window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Must be set before hideSystemUi, which applies its flags to this view.
        decorView = window.decorView
        uiHidden = false
        hideSystemUi()
        // Starting distance handed to PageCurl. Only onConfigurationChanged sets a new value
        // later.
        var pageDistance = 0.0f
        quranPager = findViewById(R.id.pager_quran1)
        // The saved page decides where the pager opens.
        val defaultPageNumber = getReaderModel().pageNumber
        currentPage = defaultPageNumber
        juzInfo = JuzInfo()
        surahInfo = SurahInfo()
        bookmarkButton = findViewById(R.id.bookmarkButton)
        bookmarkButtonLandscape = findViewById(R.id.bookmarkButton_land)
        // Runs on the main thread despite the scope's IO dispatcher. The adapter, the page
        // listener and both bookmark buttons exist only once this block has run.
        coroutineScope.launch(Dispatchers.Main) {
            // sets up the page adapter, the page listener and the bookmark buttons
            pageCurl = PageCurl(pageNumbers, pageDistance)
            quranPager?.adapter = pageCurl
            quranPager?.registerOnPageChangeCallback(pageChangeListener)
            // Position is page minus 2, the reverse of the +2 in onPageSelected: saved page 5
            // opens position 3. Passing false jumps there without animation.
            quranPager?.setCurrentItem(currentPage - 2, false)
            bookmarkButton?.setOnClickListener { showBookmarkDialog() }
            bookmarkButtonLandscape?.setOnClickListener { showBookmarkDialog() }
        }


    }

    /**
     * AppSettings' cancel and its job are stopped inside a try that swallows any exception, so
     * coroutineScope.cancel and super.onDestroy still run.
     */
    override fun onDestroy() {
        val settings = getReaderModel()
        try {
            settings.cancel()
            settings.job.cancel()
        }catch (exception: Exception){}
        coroutineScope.cancel()
        super.onDestroy()
    }



    /**
     * Gives PageChangeListener and the dialog code the same AppSettings that the lazy resolved.
     */
    fun getReaderModel(): AppSettings = readerModelLazy

    /**
     * Called from onCreate. It sets the fullscreen flag again and applies the system UI flags to
     * whatever view decorView holds; if decorView is null, that step is skipped.
     */
    fun hideSystemUi(){
        (this).window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // immersive sticky mode with the navigation bar hidden
        decorView?.systemUiVisibility = 4651
        uiHidden = true
    }
    /**
     * Replaces the view that later hideSystemUi calls act on.
     */
    fun setMDecorView(view: View){
        decorView = view
    }
    /**
     * Only binds the dialog's views to the fields. Each cast throws if its id is missing from the
     * inflated layout or is not of the named widget type.
     */
    fun setfonts(view: View){
        saveButton = view.findViewById<View>(R.id.Bookmark_saveButtonCurl) as TextView
        cancelButton = view.findViewById<View>(R.id.Bookmark_canButtonCurl) as TextView
        juzView = view.findViewById<View>(R.id.bookmark_juz) as TextView
        surahNameView = view.findViewById<View>(R.id.bookmark_surah) as TextView
        arabicSurahImage = view.findViewById<View>(R.id.arabic_surah) as ImageView
        pageNumberView = view.findViewById<View>(R.id.bookmark_pagenumber) as TextView
    }
    /**
     * Nested rather than inner, so it reaches the activity only through the reference passed to
     * its constructor.
     */
    class PageChangeListener(private val activity: QuranViewingActivity2) : ViewPager2.OnPageChangeCallback() {
        fun getActivity(): QuranViewingActivity2 {
            return activity
        }

        override fun onPageSelected(position: Int) {
            val settings = getActivity().getReaderModel()
            // Position 0 is stored as page 2, matching the -2 used when the pager is positioned in
            // onCreate.
            settings.pageNumber = position + 2
        }
    }
    companion object{
        const val DEFAULT_INDEX = 0
    }
    /**
     * Dismisses the dialog given to the constructor, not the one passed in by the framework. It
     * returns true for the back key so the event is consumed, and false for any other key so
     * normal handling continues.
     */
    class DismissOnBackKeyListener(private val dialog: Dialog) : DialogInterface.OnKeyListener {

        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return if (keyCode == KeyEvent.KEYCODE_BACK) {
                this.dialog.dismiss()
                true
            } else {
                false
            }
        }
    }
    /**
     * Attached to the cancel button: any click dismisses the dialog it was given.
     */
    class DialogDismissClickListener(val dialog :Dialog): View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

}
