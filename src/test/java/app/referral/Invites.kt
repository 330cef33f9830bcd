package app.referral

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.notify.TinyDB
import app.premium.InviteFriendDialog
import app.premium.PremiumScreenFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.rules.TemporaryFolder
import java.io.File
import java.time.Duration

/**
 * Invites as the tests make them (a rule): the link service and the database kept in a folder of
 * the test's own, the installs that take turns on this app, the invite dialog reached from a home
 * and its invite.
 */
class Invites : TemporaryFolder() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val dir get() = root

    override fun before() {
        super.before()
        System.setProperty(FirebaseDynamicLinks.FOLDER_PROPERTY, newFolder("links").path)
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, File(dir, "database.json").path)
    }

    override fun after() {
        listOf(FirebaseDynamicLinks.FOLDER_PROPERTY, FirebaseDynamicLinks.PENDING_PROPERTY, FirebaseDatabase.FILE_PROPERTY, FirebaseAuth.FILE_PROPERTY)
            .forEach { System.clearProperty(it) }
        super.after()
    }

    fun idle(ms: Long = 250) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits (the app also works off the main thread) until [done]. */
    fun until(done: () -> Boolean) = repeat(40) { if (!done()) { Thread.sleep(50); idle() } }

    /** The install [name] runs from now: its account's file; a new one starts with no preferences. */
    fun install(name: String) {
        System.setProperty(FirebaseAuth.FILE_PROPERTY, File(dir, name).path)
        TinyDB.getInstance(app).preferences.edit().clear().commit()
    }

    /** A later run of a new install [name] that was opened through [link]: the run's home, once its referral is written. */
    fun openedThrough(link: String, name: String): BaseActivity {
        install(name)
        System.setProperty(FirebaseDynamicLinks.PENDING_PROPERTY, link)
        return AppRun.laterRunsHome().also {
            until { ReferralHandler.getCurrentUser()?.uid?.let { database().optJSONObject("AlQuranReferrals")?.toString()?.contains(it) } == true }
        }
    }

    fun database(): JSONObject = File(dir, "database.json").let { if (it.exists()) JSONObject(it.readText()) else JSONObject() }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private inline fun <reified T : Fragment> shown(home: BaseActivity): T {
        until { fragments(home.supportFragmentManager.fragments).any { it is T } }
        return fragments(home.supportFragmentManager.fragments).filterIsInstance<T>().single()
    }

    /** The invite dialog, online, from [home]'s premium tile through the paywall's invite plan. */
    fun dialog(home: BaseActivity): InviteFriendDialog {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        AppRun.tap(home.findViewById(R.id.layoutTwo)!!)
        val paywall = shown<PremiumScreenFragment>(home)
        paywall.requireView().findViewById<View>(R.id.layoutInviteFriends)!!.performClick()
        idle(1500)
        paywall.requireView().findViewById<View>(R.id.btnPurchase)!!.performClick()
        return shown<InviteFriendDialog>(home).also { idle(1500) }
    }

    /** The invite button of [dialog] (a tap through AppRun does not reach this dialog's window here). */
    fun tapInvite(dialog: InviteFriendDialog) = dialog.requireView().findViewById<View>(R.id.btn_invite)!!.performClick()

    /** The share chooser that the invite of [dialog] starts. */
    fun invite(dialog: InviteFriendDialog): Intent {
        shadowOf(app).clearNextStartedActivities()
        tapInvite(dialog)
        var chooser: Intent? = null
        until { chooser = chooser ?: shadowOf(app).nextStartedActivity; chooser != null }
        return chooser!!
    }

    /** The short link in the text [chooser] shares (the link comes last). */
    fun link(chooser: Intent) = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.lines().last()

    /** The link that the install "inviter" shares from a later run's home. */
    fun inviterLink(): String {
        install("inviter")
        return link(invite(dialog(AppRun.laterRunsHome().also { idle(1500) })))
    }
}
