package app.data

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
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
        val context = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(context).isEmpty()) {
            val options = FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1")
                .setApiKey("test")
                .setProjectId("test")
                .build()
            FirebaseApp.initializeApp(context, options)
        }
        val repo = RemoteConfigRepoImpl(FirebaseRemoteConfigData().init())
        runBlocking { repo.loadFirebaseRemoteConfig() }

        assertEquals(6, repo.getRemoteValues().splashTime)
        assertEquals(0, repo.getMainPremiumVariant())
    }
}
