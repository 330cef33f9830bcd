/*
 * Runs music playback as an Android foreground service. On creation it takes its collaborators
 * from a lazily built Hilt service component and registers a receiver for commands broadcast under
 * one action string. Binding, or any start command other than the stop action, puts the service in
 * the foreground with the notification built by the media notification manager. The stop action
 * hides the bottom player, clears notifications and stops the service. initDependencies must run
 * before anything touches the lateinit fields, and onCreate guarantees this by calling it first.
 */
package free.alquran.holyquran.architecture.presentation.features.cleanmusicplayer.framework

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log
import app.player.receivers.MusicControlReceiver
import receivercompat.NotificationUtils
import components.ComponentHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import modules.ScopedModule
import musiccontrols.PlaybackIntentHandler

class NewMusicService : Service(), ComponentHolder {
    
    var isStarted = false
    
    /**
     * Volatile so that the unlocked null test in generatedComponent sees a component written by
     * another thread.
     */
    @Volatile
    var component: ServiceComponentManager? = null
    
    lateinit var playbackIntentHandler: PlaybackIntentHandler
    
    lateinit var playbackCoordinator: app.media.MusicPlaybackManager
    lateinit var prefRepository: app.data.PrefRepository
    lateinit var musicNotificationManager: app.notification.MediaNotificationManager
    var isForegroundPending = false
    val lock = Any()
    var initialized = false
    val serviceScope = coroutines.CoroutineLauncher.createScope(
        SupervisorJob() + Dispatchers.Main
    )
    val binder: MusicServiceBinder = MusicServiceBinder(this)
    var actionsReceiver: MusicControlReceiver? = null
    /**
     * Built eagerly with mode 1, unlike actionsReceiver, which uses 0. It is registered in
     * onCreate and unregistered in onDestroy, so its lifetime matches the service.
     */
    val musicCommandReceiver: MusicControlReceiver = MusicControlReceiver(this, 1)
    
    override fun onBind(intent: Intent?): IBinder {
        // Binding also promotes the service to the foreground, so a client that only binds still
        // gets the playback notification.
        showForegroundNotification()
        return binder
    }
    
    override fun onCreate() {
        
        // Must come first: it fills the lateinit fields used later, and it also makes the
        // super.onCreate() call.
        initDependencies()
        
        Log.i("NewMusicService", "onCreate: ")
        
        // On Android 13 and later, registration goes through the NotificationUtils helper; older
        // versions use plain registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationUtils.registerMusicServiceReceiver(
                this,
                musicCommandReceiver,
                IntentFilter("ALQuranMusicService")
            )
        } else {
            registerReceiver(musicCommandReceiver, IntentFilter("ALQuranMusicService"))
        }
    }
    
    override fun onDestroy() {
        unregisterReceiver(musicCommandReceiver)
        Log.i("NewMusicService", "onDestroy: NewMusicService")
        
        // notificationManager is nullable; when it is null the safe call skips cancelling.
        musicNotificationManager.notificationManager?.cancelAll()
        
        // Passing false unregisters the actions receiver only if one is currently registered.
        setActionsReceiverEnabled(false)
        super.onDestroy()
    }
    
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // Only this exact action stops the service. Any other intent, including a null one, falls
        // to the foreground branch.
        if (intent?.action == "STOPPP") {
            prefRepository.prefs.putBoolean("BOTTOM_PLAYER_VIS_KEY", false)
            musicNotificationManager.notificationManager?.cancelAll()
            stopPlaybackService()
            Log.d("NewMusicService", "stopMedia")
        } else {
            showForegroundNotification()
        }
        
        // START_NOT_STICKY tells the system not to recreate the service after killing it.
        return START_NOT_STICKY
    }
    
    fun showForegroundNotification() {
        val notification = musicNotificationManager.buildNotification()
        // A null notification means startForeground is never called.
        if (notification != null) {
            try {
                // API 29 is the first level with the three-argument startForeground that declares
                // the media playback type. Any exception thrown here is printed and swallowed, so
                // callers continue normally.
                if (Build.VERSION.SDK_INT >= 29) {
                    startForeground(101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                } else {
                    startForeground(101, notification)
                }
            } catch (e9: Exception) {
                e9.printStackTrace()
            }
        }
    }
    
    fun stopPlaybackService() {
        // DETACH leaves the notification posted, so id 101 and all others are then cancelled
        // explicitly.
        stopForeground(STOP_FOREGROUND_DETACH)
        musicNotificationManager.notificationManager?.cancel(101)
        musicNotificationManager.notificationManager?.cancelAll()
        stopSelf()
    }
    
    // Creates the component holder once, with double-checked locking.
    override fun generatedComponent(): Any {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = ServiceComponentManager(this)
                }
            }
        }
        // Not null here, because the locked block above assigns the component whenever it was
        // missing.
        return component!!.generatedComponent()
    }
    
    fun setActionsReceiverEnabled(enable: Boolean) {
        if (enable) {
            // The null check prevents double registration; enabling again while already registered
            // only logs a message.
            if (actionsReceiver == null) {
                Log.d("cvrrrrrrr", "registerActionsReceiver")
                actionsReceiver = MusicControlReceiver(this, 0)
                val intentFilter = IntentFilter().apply {
                    addAction("action.audio.PREV")
                    addAction("action.audio.PLAYPAUSE")
                    addAction("action.audio.NEXT")
                    addAction("action.audio.CANCEL")
                    addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_CONNECTED)
                    addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED)
                    addAction(android.content.Intent.ACTION_HEADSET_PLUG)
                    addAction(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    NotificationUtils.registerMusicServiceBroadcastReceiver(this, actionsReceiver!!, intentFilter)
                } else {
                    registerReceiver(actionsReceiver, intentFilter)
                }
            } else {
                Log.d("cvrrrrrrr", "registerActionsReceiver not")
            }
        } else {
            if (actionsReceiver != null) {
                try {
                    // unregisterReceiver throws IllegalArgumentException for a receiver that is
                    // not registered. In that case the field stays set, so a later disable tries
                    // again.
                    unregisterReceiver(actionsReceiver)
                    actionsReceiver = null
                } catch (e9: IllegalArgumentException) {
                    e9.printStackTrace()
                }
            }
        }
    }
    
    fun initDependencies() {
        // The flag makes later calls skip the lookups. The super.onCreate() call below sits
        // outside the guard and runs on every call.
        if (!initialized) {
            initialized = true
            
            // The component must implement both ScopedModule and ModuleHolder, or these casts
            // throw ClassCastException.
            val component = generatedComponent() as ScopedModule
            val module = (component as app.di.ModuleHolder).module
            
            playbackIntentHandler = PlaybackIntentHandler(
                module.provideMusicSessionUseCase(),
                module.provideMusicPlayerUseCase(),
                module.provideMusicSessionViewModel(),
                app.player.ControllerHolder(module.controller.get() as app.media.MusicServiceHolder)
            )
            
            // Each provider's get() result is cast to the concrete type this service expects.
            playbackCoordinator = module.provider_53.get() as app.media.MusicPlaybackManager
            prefRepository = module.prefRepository.get() as app.data.PrefRepository
            musicNotificationManager = module.musicNotificationManager.get() as app.notification.MediaNotificationManager
            // The player controller reaches the running service through the holder.
            (module.controller.get() as app.media.MusicServiceHolder).bind(this)
        }
        super.onCreate()
    }
}
