package app.quran.qari

import android.view.View

/**
 * The dialogfragment_invitefriend binding role of QariDaoImpl (its no-argument constructor), on
 * its own: InviteFriendDialog fills these slots with the views it looked up and casts each one
 * where it uses it.
 */
class InviteFriendBinding {
    /** The root layout. */
    var database: View? = null
    /** The close button. */
    var host: View? = null
    /** The help animation. */
    var mapHolder: View? = null
    /** The invite button. */
    var savedState: View? = null
    /** The purchase button. */
    var callbacks: View? = null
    /** The progress ring. */
    var pending: View? = null
    /** The middle premium text. */
    var mapCallback: View? = null
    /** The progress count text. */
    var mapFragment: View? = null
}
