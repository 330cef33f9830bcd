package app.referral

import android.os.Looper
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import free.alquran.holyquran.AppRun
import app.notify.TinyDB
import logging.AppLogger
import logging.LogTree
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Collections

/** An invite link that a new install was opened with, read by the home as the app starts. */
@RunWith(RobolectricTestRunner::class)
class ReferralLinkTest {
    private val logged = Collections.synchronizedList(ArrayList<String>())
    private val tree = object : LogTree() {
        override fun e(tag: String?, message: String) {
            logged.add(message)
        }
    }

    private fun plant(tree: LogTree?) = synchronized(AppLogger.trees) {
        if (tree != null) AppLogger.trees.add(tree) else AppLogger.trees.remove(this.tree)
        AppLogger.treeArray = AppLogger.trees.toTypedArray()
    }

    @After
    fun tearDown() {
        System.clearProperty(FirebaseDynamicLinks.PENDING_PROPERTY)
        plant(null)
    }

    @Test
    fun theInvitersIdIsReadAndTheAnonymousSignInThatMustComeFirstFails() {
        plant(tree)
        // The home has never opened on this install (the link is read only then).
        TinyDB.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit()
        // What Play services keeps for an install made through an invite: the deep link that
        // ReferralShareHandler builds, with the inviter's uid.
        System.setProperty(FirebaseDynamicLinks.PENDING_PROPERTY, "https://referral.example/?senderId=inviter-uid")

        AppRun.laterRunsHome()
        fun failed() = logged.any { it.contains("Anonymously Signing In Failed") }
        repeat(40) { if (!failed()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }

        // Nobody is signed in, so an anonymous account is asked for before the ConsumersTable is
        // read; the sign-in fails with a network error and the referral goes no further.
        assertTrue(logged.joinToString(), failed())
    }
}
