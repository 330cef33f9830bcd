package app.quran.qari

import android.view.View

/**
 * The fragment_juzz_index binding role of QariDaoImpl, on its own: the juzz index screen keeps its
 * views here under the names it reads them by, and casts each one where it uses it.
 */
class JuzzIndexBinding {
    /** The search icon. */
    var host: View? = null
    /** The back button. */
    var callbacks: View? = null
    /** The bookmark button. */
    var mapCallback: View? = null
    /** The main layout. */
    var juzzMain: View? = null
    /** The juzz list. */
    var mapFragment: View? = null
    /** The search view. */
    var mapHolder: View? = null
    /** The title. */
    var pending: View? = null
    /** The no item text. */
    var savedState: View? = null
}
