/*
 * Builds the juz index: 30 JuzzItem rows, one per juz, each with a name, a numbered drawable, a
 * starting page for the current script and a zero-based position. getJuzzItems reads the current
 * script once and fills the list on a fresh JuzzHolder block by block, from juz 1 to juz 30. It
 * then copies those Item rows into a new list of JuzzItem. The script decides two things: the page
 * PremiumDialogBinding.getJuzzPage gives for each juz, and whether names come from fixed
 * transliterated text or from JuzzHolder.getJuzzName. The items property builds its JSON through
 * ItemsInitializer with the same current script.
 */
package app.prayer.settings

import android.content.Context
import app.azan.CityManager
import app.data.ResumeSearchRepository
import app.notify.TinyDB
import app.settings.ItemsInitializer
import free.alquran.holyquran.R
import free.alquran.holyquran.domain.entity.JuzzItem
import free.alquran.holyquran.model.Item
import free.alquran.holyquran.room.BookmarkDao
import free.alquran.holyquran.room.HistoryDao
import app.valrolix.QariRepository
import app.quran.JuzzHolder
import app.quran.PremiumDialogBinding
import org.json.JSONObject

/**
 * Only context, historyDao, bookmarkDao and quranPreferencesRepo are kept as properties;
 * repository, tinyDB and qariRepository are plain constructor parameters.
 */
class JuzzListLoader(
    val context: Context,
    repository: CityManager,
    private val historyDao: HistoryDao,
    private val bookmarkDao: BookmarkDao,
    private val quranPreferencesRepo: ResumeSearchRepository,
    tinyDB: TinyDB,
    qariRepository: QariRepository
) {

    /** The quarter pages of each juz (juz_quarters) in the current script, read at each ask. */
    val items: Lazy<JSONObject>
        get() = lazy(ItemsInitializer(context, quranPreferencesRepo.prefRepository.getCurrentScript()))

    /**
     * Returns a new list on each call, with 30 entries in juz order and index equal to the juz
     * number minus one. For example, juz 30 sits at index 29 with R.drawable.ic_juz30 and
     * getJuzzPage(30, script) as its page. Nothing is cached, so a script change is picked up on
     * the next call.
     */
    fun getJuzzItems(): ArrayList<JuzzItem> {
        // A new holder per call, so rows from an earlier call can never show up in this one.
        val juzzHolder = JuzzHolder(context)
        // Read once and reused for every juz, so all 30 pages and the choice of names come from
        // the same script even if the preference changes during the build.
        val resumeSearch = quranPreferencesRepo.prefRepository.getCurrentScript()
        // The on-demand 16-line Quran uses fixed transliterated juzz names
        val listType = resumeSearch == "quran_ondemand_16"
        // Replaces whatever list the holder starts with, so each build starts from empty; all 30
        // blocks below append to this one list object.
        juzzHolder.list = ArrayList<Item>()
        // With the on-demand script the fixed text is used and getJuzzName is not called; any
        // other script takes the name from JuzzHolder.
        val juzzName1 = if (listType) "Alif Lam Meem" else juzzHolder.getJuzzName(1)
        // Each listN below is this same object, cast to allow nullable elements, so appending
        // through any of them grows one shared list.
        val list = juzzHolder.list as ArrayList<Item?>
        // Juz numbers passed here are 1-based, while the index stored in the row is 0-based.
        val resumePagePositionInJuzz = PremiumDialogBinding.getJuzzPage(1, resumeSearch)
        // Each juz has its own numbered drawable, from ic_juz1 here to ic_juz30 in the last block.
        val juzNumber1 = R.drawable.ic_juz1
        // Rows are appended in juz order, so a row's position in the list always equals its index
        // field.
        list.add(
            Item(
                text = juzzName1,
                arImage = juzNumber1,
                pageno = resumePagePositionInJuzz,
                index = 0
            )
        )
        // From here each block repeats the same steps with the next juz number; blocks share
        // nothing except the holder's list and the script string.
        val juzzName2 = if (listType) "Sayaqool" else juzzHolder.getJuzzName(2)
        val list2 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz2 = PremiumDialogBinding.getJuzzPage(2, resumeSearch)
        val juzNumber2 = R.drawable.ic_juz2
        list2.add(
            Item(
                text = juzzName2,
                arImage = juzNumber2,
                pageno = resumePagePositionInJuzz2,
                index = 1
            )
        )
        // The index is the juz number minus one, so juz 3 gets 3 - 1 = 2 and is the third row.
        val juzzName3 = if (listType) "Tilkal Rusull" else juzzHolder.getJuzzName(3)
        val list3 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz3 = PremiumDialogBinding.getJuzzPage(3, resumeSearch)
        val juzNumber3 = R.drawable.ic_juz3
        list3.add(
            Item(
                text = juzzName3,
                arImage = juzNumber3,
                pageno = resumePagePositionInJuzz3,
                index = 2
            )
        )
        val juzzName4 = if (listType) "Lan Tana Loo" else juzzHolder.getJuzzName(4)
        val list4 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz4 = PremiumDialogBinding.getJuzzPage(4, resumeSearch)
        val juzNumber4 = R.drawable.ic_juz4
        list4.add(
            Item(
                text = juzzName4,
                arImage = juzNumber4,
                pageno = resumePagePositionInJuzz4,
                index = 3
            )
        )
        val juzzName5 = if (listType) "Wal Mohsanat" else juzzHolder.getJuzzName(5)
        val list5 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz5 = PremiumDialogBinding.getJuzzPage(5, resumeSearch)
        val juzNumber5 = R.drawable.ic_juz5
        list5.add(
            Item(
                text = juzzName5,
                arImage = juzNumber5,
                pageno = resumePagePositionInJuzz5,
                index = 4
            )
        )
        // Only the script decides between the fixed name and getJuzzName(6); index 5 and the
        // drawable are the same either way.
        val juzzName6 = if (listType) "La Yuhibbullah" else juzzHolder.getJuzzName(6)
        val list6 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz6 = PremiumDialogBinding.getJuzzPage(6, resumeSearch)
        val juzNumber6 = R.drawable.ic_juz6
        list6.add(
            Item(
                text = juzzName6,
                arImage = juzNumber6,
                pageno = resumePagePositionInJuzz6,
                index = 5
            )
        )
        val juzzName7 = if (listType) "Wa Iza Samiu" else juzzHolder.getJuzzName(7)
        val list7 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz7 = PremiumDialogBinding.getJuzzPage(7, resumeSearch)
        val juzNumber7 = R.drawable.ic_juz7
        list7.add(
            Item(
                text = juzzName7,
                arImage = juzNumber7,
                pageno = resumePagePositionInJuzz7,
                index = 6
            )
        )
        val juzzName8 = if (listType) "Wa Lau Annana " else juzzHolder.getJuzzName(8)
        val list8 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz8 = PremiumDialogBinding.getJuzzPage(8, resumeSearch)
        val juzNumber8 = R.drawable.ic_juz8
        list8.add(
            Item(
                text = juzzName8,
                arImage = juzNumber8,
                pageno = resumePagePositionInJuzz8,
                index = 7
            )
        )
        val juzzName9 = if (listType) "Qalal Malao" else juzzHolder.getJuzzName(9)
        val list9 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz9 = PremiumDialogBinding.getJuzzPage(9, resumeSearch)
        val juzNumber9 = R.drawable.ic_juz9
        list9.add(
            Item(
                text = juzzName9,
                arImage = juzNumber9,
                pageno = resumePagePositionInJuzz9,
                index = 8
            )
        )
        // The drawable is a fixed resource id per juz and does not change with the script; only
        // the text and the page vary with it.
        val juzzName10 = if (listType) "Wa A'lamu" else juzzHolder.getJuzzName(10)
        val list10 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz10 = PremiumDialogBinding.getJuzzPage(10, resumeSearch)
        val juzNumber10 = R.drawable.ic_juz10
        list10.add(
            Item(
                text = juzzName10,
                arImage = juzNumber10,
                pageno = resumePagePositionInJuzz10,
                index = 9
            )
        )
        val juzzName11 = if (listType) "Yatazeroon" else juzzHolder.getJuzzName(11)
        val list11 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz11 = PremiumDialogBinding.getJuzzPage(11, resumeSearch)
        val juzNumber11 = R.drawable.ic_juz11
        list11.add(
            Item(
                text = juzzName11,
                arImage = juzNumber11,
                pageno = resumePagePositionInJuzz11,
                index = 10
            )
        )
        val juzzName12 = if (listType) "Wa Mamin Da'abat" else juzzHolder.getJuzzName(12)
        val list12 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz12 = PremiumDialogBinding.getJuzzPage(12, resumeSearch)
        val juzNumber12 = R.drawable.ic_juz12
        list12.add(
            Item(
                text = juzzName12,
                arImage = juzNumber12,
                pageno = resumePagePositionInJuzz12,
                index = 11
            )
        )
        val juzzName13 = if (listType) "Wa Ma Ubrioo " else juzzHolder.getJuzzName(13)
        val list13 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz13 = PremiumDialogBinding.getJuzzPage(13, resumeSearch)
        val juzNumber13 = R.drawable.ic_juz13
        list13.add(
            Item(
                text = juzzName13,
                arImage = juzNumber13,
                pageno = resumePagePositionInJuzz13,
                index = 12
            )
        )
        val juzzName14 = if (listType) "Rubama" else juzzHolder.getJuzzName(14)
        val list14 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz14 = PremiumDialogBinding.getJuzzPage(14, resumeSearch)
        val juzNumber14 = R.drawable.ic_juz14
        list14.add(
            Item(
                text = juzzName14,
                arImage = juzNumber14,
                pageno = resumePagePositionInJuzz14,
                index = 13
            )
        )
        // Adding or reordering a block must keep index and drawable in step with the juz number,
        // since the copy loop below carries both over unchanged.
        val juzzName15 = if (listType) "Subhanallazi " else juzzHolder.getJuzzName(15)
        val list15 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz15 = PremiumDialogBinding.getJuzzPage(15, resumeSearch)
        val juzNumber15 = R.drawable.ic_juz15
        list15.add(
            Item(
                text = juzzName15,
                arImage = juzNumber15,
                pageno = resumePagePositionInJuzz15,
                index = 14
            )
        )
        val juzzName16 = if (listType) "Qal Alam" else juzzHolder.getJuzzName(16)
        val list16 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz16 = PremiumDialogBinding.getJuzzPage(16, resumeSearch)
        val juzNumber16 = R.drawable.ic_juz16
        list16.add(
            Item(
                text = juzzName16,
                arImage = juzNumber16,
                pageno = resumePagePositionInJuzz16,
                index = 15
            )
        )
        val juzzName17 = if (listType) "Aqtarabo" else juzzHolder.getJuzzName(17)
        val list17 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz17 = PremiumDialogBinding.getJuzzPage(17, resumeSearch)
        val juzNumber17 = R.drawable.ic_juz17
        list17.add(
            Item(
                text = juzzName17,
                arImage = juzNumber17,
                pageno = resumePagePositionInJuzz17,
                index = 16
            )
        )
        val juzzName18 = if (listType) "Qadd Aflaha" else juzzHolder.getJuzzName(18)
        val list18 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz18 = PremiumDialogBinding.getJuzzPage(18, resumeSearch)
        val juzNumber18 = R.drawable.ic_juz18
        list18.add(
            Item(
                text = juzzName18,
                arImage = juzNumber18,
                pageno = resumePagePositionInJuzz18,
                index = 17
            )
        )
        val juzzName19 = if (listType) "Wa Qalallazina " else juzzHolder.getJuzzName(19)
        val list19 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz19 = PremiumDialogBinding.getJuzzPage(19, resumeSearch)
        val juzNumber19 = R.drawable.ic_juz19
        list19.add(
            Item(
                text = juzzName19,
                arImage = juzNumber19,
                pageno = resumePagePositionInJuzz19,
                index = 18
            )
        )
        // If getJuzzPage or getJuzzName throws for any juz, the whole call fails and no partial
        // list comes back, because rows are only copied out at the end.
        val juzzName20 = if (listType) "A'man Khalaq" else juzzHolder.getJuzzName(20)
        val list20 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz20 = PremiumDialogBinding.getJuzzPage(20, resumeSearch)
        val juzNumber20 = R.drawable.ic_juz20
        list20.add(
            Item(
                text = juzzName20,
                arImage = juzNumber20,
                pageno = resumePagePositionInJuzz20,
                index = 19
            )
        )
        val juzzName21 = if (listType) "Utlu Ma Oohi " else juzzHolder.getJuzzName(21)
        val list21 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz21 = PremiumDialogBinding.getJuzzPage(21, resumeSearch)
        val juzNumber21 = R.drawable.ic_juz21
        list21.add(
            Item(
                text = juzzName21,
                arImage = juzNumber21,
                pageno = resumePagePositionInJuzz21,
                index = 20
            )
        )
        val juzzName22 = if (listType) "Wa Manyaqnut" else juzzHolder.getJuzzName(22)
        val list22 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz22 = PremiumDialogBinding.getJuzzPage(22, resumeSearch)
        val juzNumber22 = R.drawable.ic_juz22
        list22.add(
            Item(
                text = juzzName22,
                arImage = juzNumber22,
                pageno = resumePagePositionInJuzz22,
                index = 21
            )
        )
        val juzzName23 = if (listType) "Wa Mali" else juzzHolder.getJuzzName(23)
        val list23 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz23 = PremiumDialogBinding.getJuzzPage(23, resumeSearch)
        val juzNumber23 = R.drawable.ic_juz23
        list23.add(
            Item(
                text = juzzName23,
                arImage = juzNumber23,
                pageno = resumePagePositionInJuzz23,
                index = 22
            )
        )
        val juzzName24 = if (listType) "Faman Azlam" else juzzHolder.getJuzzName(24)
        val list24 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz24 = PremiumDialogBinding.getJuzzPage(24, resumeSearch)
        val juzNumber24 = R.drawable.ic_juz24
        list24.add(
            Item(
                text = juzzName24,
                arImage = juzNumber24,
                pageno = resumePagePositionInJuzz24,
                index = 23
            )
        )
        // A row's pageno is whatever getJuzzPage returns for that juz; nothing here checks that
        // pages rise from one juz to the next.
        val juzzName25 = if (listType) "Elahe Yuruddo" else juzzHolder.getJuzzName(25)
        val list25 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz25 = PremiumDialogBinding.getJuzzPage(25, resumeSearch)
        val juzNumber25 = R.drawable.ic_juz25
        list25.add(
            Item(
                text = juzzName25,
                arImage = juzNumber25,
                pageno = resumePagePositionInJuzz25,
                index = 24
            )
        )
        val juzzName26 = if (listType) "Ha'a Meem" else juzzHolder.getJuzzName(26)
        val list26 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz26 = PremiumDialogBinding.getJuzzPage(26, resumeSearch)
        val juzNumber26 = R.drawable.ic_juz26
        list26.add(
            Item(
                text = juzzName26,
                arImage = juzNumber26,
                pageno = resumePagePositionInJuzz26,
                index = 25
            )
        )
        val juzzName27 = if (listType) "Qala Fama Khatbukum " else juzzHolder.getJuzzName(27)
        val list27 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz27 = PremiumDialogBinding.getJuzzPage(27, resumeSearch)
        val juzNumber27 = R.drawable.ic_juz27
        list27.add(
            Item(
                text = juzzName27,
                arImage = juzNumber27,
                pageno = resumePagePositionInJuzz27,
                index = 26
            )
        )
        val juzzName28 = if (listType) "Qadd Sami Allah" else juzzHolder.getJuzzName(28)
        val list28 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz28 = PremiumDialogBinding.getJuzzPage(28, resumeSearch)
        val juzNumber28 = R.drawable.ic_juz28
        list28.add(
            Item(
                text = juzzName28,
                arImage = juzNumber28,
                pageno = resumePagePositionInJuzz28,
                index = 27
            )
        )
        val juzzName29 = if (listType) "Tabarakallazi" else juzzHolder.getJuzzName(29)
        val list29 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz29 = PremiumDialogBinding.getJuzzPage(29, resumeSearch)
        val juzNumber29 = R.drawable.ic_juz29
        list29.add(
            Item(
                text = juzzName29,
                arImage = juzNumber29,
                pageno = resumePagePositionInJuzz29,
                index = 28
            )
        )
        // Last of the 30 appends; after it the shared list holds exactly 30 rows, with indexes 0
        // to 29.
        val juzzName30 = if (listType) "Amma Yatasa'aloon" else juzzHolder.getJuzzName(30)
        val list30 = juzzHolder.list as ArrayList<Item?>
        val resumePagePositionInJuzz30 = PremiumDialogBinding.getJuzzPage(30, resumeSearch)
        val juzNumber30 = R.drawable.ic_juz30
        list30.add(
            Item(
                text = juzzName30,
                arImage = juzNumber30,
                pageno = resumePagePositionInJuzz30,
                index = 29
            )
        )
        // Cast back to non-null elements; every appended Item was built directly above, so the
        // list holds no nulls.
        val allItems = juzzHolder.list as ArrayList<Item>
        // Sized to the number of rows up front, so the copy does not grow the list.
        val juzzItems = ArrayList<JuzzItem>(allItems.size)
        // Copies each row field by field: text stays text, pageno becomes pageNo and arImage
        // becomes arabicImageRes. The drawable id, not the number itself, ends up in
        // arabicImageRes.
        for (item in allItems) {
            // isBookmarked is always false here, so any bookmark state must be set by the caller
            // afterwards.
            juzzItems.add(
                JuzzItem(
                    index = item.index,
                    text = item.text,
                    pageNo = item.pageno,
                    arabicImageRes = item.arImage,
                    isBookmarked = false
                )
            )
        }
        // The holder's list is not returned, so callers who change the result do not touch the
        // JuzzHolder rows.
        return juzzItems
    }
}
