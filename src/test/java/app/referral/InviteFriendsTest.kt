/*
 * Drives the invite flow end to end with the Invites rule. The rule points the link service and
 * the database at files in a temporary folder, and it switches the signed-in install by account
 * file. The first test taps invite and reads the short link out of the share chooser. The second
 * test opens five installs through that link, then reruns the inviter and checks the unlock
 * notice, the 5/5 count and the claim.
 */
package app.referral

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import app.notify.TinyDB
import app.util3.ViewUtils
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Invite friends, reached from a later run's home through the paywall's invite plan, and its reward. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendsTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val invites = Invites()

    @Test
    fun theInviteSignsInAndSharesAShortLinkAndTheInviterHearsItsReferrals() {
        invites.install("inviter")
        // The extra 1.5 s lets the home's start work run before the premium tile is tapped.
        val home = AppRun.laterRunsHome().also { invites.idle(1500) }
        val dialog = invites.dialog(home)
        val chooser = invites.invite(dialog)

        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val link = invites.link(chooser)
        assertTrue(link, link.startsWith("https://links.example/"))
        assertEquals("the link is kept for the next invite", link, TinyDB.getInstance(app).getString("referralkey"))
        // The inviter's AlQuranReferrals node is listened to, and its count (none yet) is shown.
        val progress = dialog.binding!!.mapFragment as TextView
        // The count arrives from a listener, so the text is polled: up to 40 rounds of a 50 ms
        // sleep and a short idle.
        invites.until { progress.text.isNotEmpty() }
        assertEquals("0/5", progress.text.toString())
    }

    @Test
    fun theInvitersNextRunGrantsAdsFreeForFiveInstallsOpenedThroughItsLink() {
        val link = invites.inviterLink()
        // Each install clears the preferences and is only returned once the database's
        // AlQuranReferrals holds its uid, so the five referrals are written one after another.
        for (i in 1..5) invites.openedThrough(link, "invited$i")

        // The inviter's next run (its preferences went with the installs that took turns here).
        System.clearProperty(com.google.firebase.dynamiclinks.FirebaseDynamicLinks.PENDING_PROPERTY)
        invites.install("inviter")
        val home = AppRun.laterRunsHome()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        invites.until { notifications.getNotification(221133) != null }
        assertEquals("Ads-Free Version Unlocked", notifications.getNotification(221133).extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        val dialog = invites.dialog(home)
        val views = dialog.binding!!
        assertEquals("5/5", (views.mapFragment as TextView).text.toString())
        assertEquals(app.getString(R.string.claimnow), (views.savedState as TextView).text.toString())
        invites.tapInvite(dialog)
        invites.until { ViewUtils.isPremiumUser(TinyDB.getInstance(app)) }
        assertTrue("ads-free is claimed", TinyDB.getInstance(app).getBoolean("in_app_referral"))
    }
}
