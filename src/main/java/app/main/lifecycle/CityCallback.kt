/*
 * Single-argument callbacks for BaseActivity, where the id given at construction fixes the
 * behaviour. invoke casts its argument to the type that branch expects, so a wrong type throws
 * ClassCastException. Branches chain into each other: id 3 wraps id 10 for
 * ActivityUtils.withActivity, and id 6 registers id 8 as a downloadingData observer. Ids 6 and 8
 * both clear the activity's mainHandler and then post ActivityDelayedTask runnables on it. State
 * is shared through the activity and its TinyDB preferences, such as lastPauseTime,
 * foregroundtimeapp and rewardNotified. Every branch returns Unit.
 */
package app.main.lifecycle

import android.app.Activity
import android.app.NotificationManager
import android.util.Log
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope
import app.ads.AdPlacement
import app.billing3.DownloadState
import app.support.NotificationUtils
import app.ui.listeners.LiveDataObserverAdapter
import app.util3.ActivityUtils
import app.prayer.settings.PlayerEventAction
import app.util3.ViewUtils
import com.firebase.firebaseuserrefferals.models.RewardModel
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.model.CitiesData
import kotlinx.coroutines.launch
import playback.PlayAtPositionEvent

/**
 * Function1 callbacks used by BaseActivity; `callbackId` selects which
 * branch of `invoke` runs:
 *   0, 1, 4, 5 = hide the common ad margin
 *   2 = reward notification once enough users joined
 *   3 = on success, run [BaseActivity.onProductsPurchased] via callback 10
 *   6 = react to download state changes
 *   7 = launch [StringFormatter] for an ad placement
 *   8 = schedule the troubleshoot dialog on update
 *   9 = play at a position
 *   10 = [BaseActivity.onProductsPurchased]
 *   11 = dismiss dialog, then reload or show a connection toast
 *   any other = location update
 */
class CityCallback(
    private val activity: BaseActivity,
    private val callbackId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (callbackId) {
            0 -> {
                val otpDigit = p1 as String
                activity.binding.layoutContentBase.bgCommonAdMargin.visibility = View.GONE
            }

            1 -> {
                val otpDigit = p1 as String
                activity.binding.layoutContentBase.bgCommonAdMargin.visibility = View.GONE
            }

            2 -> {
                // A null model is accepted. The block needs at least 5 joined users and a
                // rewardNotified flag that is still false.
                val rewardModel = p1 as RewardModel?
                if (rewardModel != null &&
                    rewardModel.usersJoined >= 5 &&
                    !activity.tinyDB.preferences.getBoolean("rewardNotified", false)
                ) {

                    // Premium users get no notification, but the flag below is still set for them,
                    // so this check does not pass again.
                    if (!ViewUtils.isPremiumUser(activity.surahViewModel.repository.prefs)) {
                        val applicationContext = activity.applicationContext
                        val manager =
                            applicationContext.getSystemService(NotificationManager::class.java)!!
                        // Notification channels exist only from API 26. The builder below uses the
                        // same channel id string.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val channel = NotificationUtils.createNotificationChannel(
                                "AlQuranChannel_Reward", "AlQuranChannel_Reward",
                                NotificationManager.IMPORTANCE_DEFAULT
                            )
                            manager.createNotificationChannel(channel)
                        }

                        val builder = NotificationCompat.Builder(applicationContext, "AlQuranChannel_Reward")
                        builder.setContentTitle("Ads-Free Version Unlocked")
                        builder.setContentText("Click here to claim your Reward now!")
                        val smallIcon = R.drawable.notification_icon
                        builder.setSmallIcon(smallIcon)
                        val bigTextStyle = NotificationCompat.BigTextStyle()
                        bigTextStyle.bigText("Click here to claim your Reward now!")
                        builder.setStyle(bigTextStyle)
                        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        builder.setAutoCancel(true)
                        // CLEAR_TOP together with SINGLE_TOP reuses an existing BaseActivity on
                        // top of the task instead of stacking a new one, and delivers the
                        // rewardNoti extra to it.
                        val openIntent = Intent(applicationContext, BaseActivity::class.java)
                        openIntent.putExtra("rewardNoti", true)
                        openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with this
                        // request code. FLAG_IMMUTABLE is required when targeting API 31 and
                        // later.
                        builder.setContentIntent(
                            PendingIntent.getActivity(
                                applicationContext,
                                221133,
                                openIntent,
                                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )
                        // The notification id equals the request code above. Notifying again with
                        // the same id replaces the shown notification rather than adding a second
                        // one.
                        manager.notify(221133, builder.build())

                    }
                    // do not show again, set flag
                    activity.tinyDB.putBoolean("rewardNotified", true)
                }
                return Unit
            }

            3 -> {
                val isSuccessful = p1 as Boolean
                if (isSuccessful) {
                    // Id 10 casts its argument to Activity, then calls onProductsPurchased on the
                    // captured activity.
                    val callback = CityCallback(activity, 10)
                    ActivityUtils.withActivity(activity, callback)
                }
            }

            4 -> {
                val lang = p1 as String
                activity.binding.layoutContentBase.bgCommonAdMargin.visibility = View.GONE
            }

            5 -> {
                val state = p1 as String
                activity.binding.layoutContentBase.bgCommonAdMargin.visibility = View.GONE
            }

            6 -> {
                // Three groups of states are handled. Any other state just returns Unit.
                val state = p1 as DownloadState
                if (state == DownloadState.DOWNLOADED || state == DownloadState.ALREADY_DOWNLOADED) {
                    val repository = activity.surahViewModel.repository
                    // A lastPauseTime of zero means no start point was recorded, so nothing is
                    // added. Example: lastPauseTime 10,000 and now 70,000 add 60,000 ms to
                    // foregroundtimeapp.
                    val elapsed: Long = if (activity.lastPauseTime != 0L) {
                        System.currentTimeMillis() - activity.lastPauseTime
                    } else {
                        0L
                    }
                    val tinyDB = repository.prefs
                    // The stored total is read, increased and written back. This call passes the
                    // value first and the key second.
                    tinyDB.putLong(
                        tinyDB.preferences.getLong("foregroundtimeapp", 0L) + elapsed,
                        "foregroundtimeapp"
                    )
                    // The start point moves to now only while a module is set, so the next
                    // DOWNLOADED event counts from here.
                    if (activity.downloadViewModel.currentModule != null) {
                        activity.lastPauseTime = System.currentTimeMillis()
                    }
                    // Clearing both handlers drops every pending troubleshoot check now that the
                    // download has finished.
                    activity.downloadViewModel.mainHandler.removeCallbacksAndMessages(null)
                    activity.mainHandler.removeCallbacksAndMessages(null)
                } else if (state == DownloadState.DOWNLOADING) {
                    // Progress of exactly 0 means nothing has arrived yet. If the
                    // showTroubleShootDialog preference is on, one stuck check is scheduled 60,000
                    // ms ahead, replacing earlier pending ones.
                    val stuckDownload = activity.downloadViewModel.progressData.getValue()!!
                    if ((stuckDownload as Number).toDouble() == 0.0) {
                        if (activity.tinyDB.getBoolean("showTroubleShootDialog")) {
                            activity.mainHandler.removeCallbacksAndMessages(null)
                            activity.mainHandler.postDelayed(
                                ActivityDelayedTask(activity, 2),
                                60000L
                            )
                        }
                    } else {
                        activity.mainHandler.removeCallbacksAndMessages(null)
                        val progress = activity.downloadViewModel.stateCode.getValue()!!
                        // A stateCode of 100 returns here without polling. Otherwise polling
                        // starts and the update callback, id 8, is attached as an observer.
                        if ((progress as Number).toInt() == 100) {
                            return Unit
                        }
                        activity.downloadViewModel.pollProgress()
                        activity.downloadViewModel.downloadingData.observe(
                            activity,
                            LiveDataObserverAdapter(
                                5,
                                { CityCallback(activity, 8)(it) }
                            )
                        )
                    }
                } else if (listOf(DownloadState.CANCELED, DownloadState.TRANSFERRING).contains(state)) {
                    // Canceled or transferring downloads also clear both handlers, so no
                    // troubleshoot check fires afterwards.
                    activity.downloadViewModel.mainHandler.removeCallbacksAndMessages(null)
                    activity.mainHandler.removeCallbacksAndMessages(null)
                }
                return Unit
            }

            7 -> {
                val placement = p1 as AdPlacement
                // StringFormatter.run suspends, so it runs in the activity's lifecycleScope and is
                // cancelled when that lifecycle is destroyed.
                activity.lifecycleScope.launch {
                    StringFormatter(placement, activity).run()
                }
            }

            8 -> {
                val isUpdate = p1 as Boolean?
                Log.d("download", "updateValue: " + isUpdate)
                // Null or false updates do nothing. True posts the connectivity check,
                // ActivityDelayedTask id 4, when the showTroubleShootDialog preference is on.
                if (isUpdate == true) {
                    val tinyDB = activity.tinyDB
                    val isStuck = activity.mainHandler
                    if (tinyDB.getBoolean("showTroubleShootDialog")) {
                        // Remove any previous pending callbacks
                        isStuck.removeCallbacksAndMessages(null)

                        // Post a new one, 1 minute (60000 ms) later
                        isStuck.postDelayed(
                            ActivityDelayedTask(activity, 4),
                            60000L
                        )
                    }
                    return Unit
                }
                return Unit
            }

            9 -> {
                val position = p1 as Int
                val playAction = PlayAtPositionEvent(position)
                // The position travels as a PlayAtPositionEvent with PlayerEventAction (the
                // label-13 role of ActivityCallback) to bindMusicService.
                activity.bindMusicService(
                    PlayerEventAction(
                        activity,
                        playAction
                    )
                )
            }

            10 -> {
                val activity2 = p1 as Activity
                activity.onProductsPurchased()
            }

            11 -> {
                val success = p1 as Boolean

                // The dialog is dismissed whatever the result. A null fragmentHolder just skips
                // the dismissal.
                activity.fragmentHolder?.dismiss()
                if (success) {
                    activity.surahViewModel.reload(activity)
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                val city = p1 as CitiesData
                activity.onLocationUpdated(city, false)
            }
        }
        // Branches that do not return early fall through to here, so invoke always yields Unit.
        return Unit
    }
}
