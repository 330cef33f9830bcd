/*
 * After runBlocking waits for the load to finish, the repository reports a splashTime of 6 and a
 * main premium variant of 0. The test expects these as the built-in defaults.
 */
package app.data

import free.alquran.holyquran.AppRun
import free.alquran.holyquran.misc.FirebaseRemoteConfigData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepoImplTest {

    @Test
    fun readsTheBuiltInDefaultsWhenTheServiceCannotBeReached() {
        AppRun.firebase()
        val repo = RemoteConfigRepoImpl(FirebaseRemoteConfigData().init())
        runBlocking { repo.loadFirebaseRemoteConfig() }

        assertEquals(6, repo.getRemoteValues().splashTime)
        assertEquals(0, repo.getMainPremiumVariant())
    }
}
