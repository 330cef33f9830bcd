package app.referral

import free.alquran.holyquran.AppRun
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An invite link that a new install was opened with, read by the home as the app starts. */
@RunWith(RobolectricTestRunner::class)
class ReferralLinkTest {
    @get:Rule
    val invites = Invites()

    @Test
    fun aNewInstallOpenedThroughTheLinkIsCountedOnceUnderTheInviter() {
        val link = invites.inviterLink()
        val inviter = ReferralHandler.getCurrentUser()!!.uid

        invites.openedThrough(link, "invited")
        val invited = ReferralHandler.getCurrentUser()!!.uid
        // Opened again: the link was read once for this install.
        AppRun.laterRunsHome().also { invites.idle(1500) }

        val consumed = invites.database().getJSONObject("ConsumersTable").getJSONObject(invited)
        assertEquals(1, consumed.length())
        assertEquals(inviter, consumed.getJSONObject(consumed.keys().next()).getString("referredBy"))
        val referrals = invites.database().getJSONObject("AlQuranReferrals").getJSONObject(inviter)
        assertEquals(1, referrals.length())
        assertEquals(invited, referrals.getJSONObject(referrals.keys().next()).getString("consumedBy"))
    }
}
