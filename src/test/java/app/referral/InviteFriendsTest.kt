package app.referral

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.premium.InviteFriendDialog
import app.premium.PremiumScreenFragment
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Invite friends, reached from a later run's home through the paywall's invite plan. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle(ms: Long = 1500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun fragments(home: BaseActivity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(home.supportFragmentManager.fragments)
    }

    private inline fun <reified T : Fragment> shown(home: BaseActivity): T {
        repeat(20) { if (fragments(home).none { it is T }) { Thread.sleep(50); idle(250) } }
        return fragments(home).filterIsInstance<T>().single()
    }

    @Test
    fun theInviteSignsInAnonymouslyAndWithNoUserSharesNothingAndSaysSo() {
        val home = AppRun.laterRunsHome().also { idle() }
        // Online: the paywall and the invite both ask for a network.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        shadowOf(app).clearNextStartedActivities()

        AppRun.tap(home.findViewById(R.id.layoutTwo)!!)
        val paywall = shown<PremiumScreenFragment>(home)
        paywall.requireView().findViewById<View>(R.id.layoutInviteFriends)!!.performClick()
        idle()
        paywall.requireView().findViewById<View>(R.id.btnPurchase)!!.performClick()
        val invite = shown<InviteFriendDialog>(home)
        idle()
        // The invite button (a tap through AppRun does not reach this dialog's window here).
        invite.requireView().findViewById<View>(R.id.btn_invite)!!.performClick()

        // The anonymous sign-in fails with a network error, so ReferralShareHandler hears no user.
        val failed = app.getString(R.string.something_went_wrong)
        repeat(40) { if (!ShadowToast.showedToast(failed)) { Thread.sleep(50); idle(100) } }
        assertTrue("the failure is told", ShadowToast.showedToast(failed))
        assertNull("no share chooser", shadowOf(app).nextStartedActivity)
        assertNull("the progress is closed", invite.progressDialog)
    }
}
