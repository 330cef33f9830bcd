/*
 * Wraps the platform topics service in a TopicsApi when the device supports it, and returns topic
 * fetches as a future. create returns null below Android R or when the extension version is under
 * 4, so callers must handle a missing repository.
 */
package app.topics

import C9.r_2
import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import com.bumptech.glide.e_2
import extensions.SdkExtensionInfo
import futures.ResultFuture
import topics.TopicsApi
import topics.TopicsManagerAdapter
import topics.TopicsRequest
import x9.H_2

class TopicsRepository(private val mTopicsManager: TopicsApi) {
    companion object {
        fun create(context: Context): TopicsRepository? {
            val topicsManager: TopicsApi? = when {
                // The checks run top-down: on R with extension version 6 this branch wins, exactly
                // 4 falls through to the next branch, and 3 gives null.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensionInfo.extensionVersion() >= 5 ->
                    TopicsManagerAdapter(context.getSystemService(TopicsManager::class.java), 1)

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensionInfo.extensionVersion() == 4 ->
                    TopicsManagerAdapter(context.getSystemService(TopicsManager::class.java), 0)

                else -> null
            }
            return if (topicsManager != null) TopicsRepository(topicsManager) else null
        }
    }

    // Runs the suspending topics call on the main dispatcher and exposes the result as a future
    fun fetchTopics(request: TopicsRequest): ResultFuture {
        return e_2.a(
            H_2.d(
                H_2.b(r_2.a),
                null,
                { mTopicsManager.fetchTopics(request) },
                3
            ))
    }
}
