/*
 * Shows or hides one ad container in the activity's content layout, depending on the ads toggle
 * state. The getRemoteABCheck result picks the container: 0 or 1 selects adCommonContainer, and
 * any other value selects adBookmarkContainer.
 */
package app.main.lifecycle

import android.view.View
import app.data.RemoteConfigRepoImpl
import app.settings.AdsOff
import app.settings.AdsOn
import app.settings.AdsToggleState
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

class AdVisibilityUpdater(private val activity: BaseActivity) : suspend (AdsToggleState) -> Unit {
    override suspend fun invoke(value: AdsToggleState) {
        when (value) {
            // AdsOn hides the selected container. For example, a check value of 2 hides
            // adBookmarkContainer and leaves adCommonContainer unchanged.
            AdsOn -> {
                // The cast to RemoteConfigRepoImpl throws ClassCastException if remoteConfigRepo
                // holds any other type.
                if ((activity.remoteConfigRepo as RemoteConfigRepoImpl).getRemoteABCheck() == 0 || (activity.remoteConfigRepo as RemoteConfigRepoImpl).getRemoteABCheck() == 1) {
                    activity.binding.layoutContentBase.adCommonContainer.visibility = View.GONE
                } else {
                    activity.binding.layoutContentBase.adBookmarkContainer.visibility = View.GONE
                }
            }

            // AdsOff does the reverse: the same selection rule makes the chosen container visible.
            AdsOff -> {
                if ((activity.remoteConfigRepo as RemoteConfigRepoImpl).getRemoteABCheck() == 0 || (activity.remoteConfigRepo as RemoteConfigRepoImpl).getRemoteABCheck() == 1) {
                    activity.binding.layoutContentBase.adCommonContainer.visibility = View.VISIBLE
                } else {
                    activity.binding.layoutContentBase.adBookmarkContainer.visibility = View.VISIBLE
                }
            }
        }

    }
}
