package app.notification;

import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.k_2;
import android.support.v4.media.session.q;
import android.util.Log;

import app.azan.TaskDispatcher;

import app.music.MusicState;

import free.alquran.holyquran.architecture.presentation.main.BaseActivity;

import java.util.ArrayList;

/**
 * Forwards media-button callbacks to playerCallback and publishes a new PlaybackStateCompat on the
 * session when one exists.
 */
public final class HeadsetMediaCallback extends k_2 {
	public final MediaNotificationManager controller;

	public HeadsetMediaCallback(MediaNotificationManager controller) {
		this.controller = controller;
	}

	// Pause
	@Override
	public final void b() {
		MediaNotificationManager mediaNotificationManager = this.controller;
		try {
			PlayerState playerState = mediaNotificationManager.getPlayerState();
			// Pause is forwarded only while the state is Playing. The session state is still set
			// to paused either way.
			if (playerState.state == MusicState.Playing) {
				TaskDispatcher callback = mediaNotificationManager.playerCallback;
				if (callback != null) {
					callback.invoke(HeadsetEvent.PAUSE);
				}
			}
			q mediaSession = mediaNotificationManager.mediaSession;
			if (mediaSession != null) {
				ArrayList<PlaybackStateCompat.CustomAction> list = new ArrayList();
				MusicStateFlowAdapter musicStateFlowAdapter = mediaNotificationManager.musicSessionRepository;
				// The position is read through intValue, so a value outside int range is truncated
				// before widening.
				long position = ((Number) musicStateFlowAdapter.playbackPosition.getValue()).intValue();
				Long validPosition = position;
				// A negative position is reported as 0, so -1 becomes 0.
				if (position < 0L) {
					validPosition = null;
				}
				long longValue = validPosition != null ? validPosition.longValue() : 0L;
				long elapsedRealtime = SystemClock.elapsedRealtime();
				// State 2 is STATE_PAUSED. The speed is 1.5, and actions 311 are stop, pause,
				// play, previous, next and seek-to.
				PlaybackStateCompat playback = new PlaybackStateCompat(2, longValue, 0L, 1.500000F, 311L, 0, null, elapsedRealtime, list, -1L, null);
				mediaSession.r(playback);
			}
		} catch (Exception e) {
			// Any failure is swallowed, so the log line below always runs.
			e.printStackTrace();
		}
		Log.d("headset", "pause");
	}

	// Play
	@Override
	public final void c() {
		TaskDispatcher callback = controller.playerCallback;
		if (callback != null) {
			callback.invoke(HeadsetEvent.PLAY);
		}
		Log.d("headset", "play");
	}

	// Seek to the given position
	@Override
	public final void d(long pos) {
		MediaNotificationManager mediaNotificationManager = this.controller;
		TaskDispatcher callback = mediaNotificationManager.playerCallback;
		if (callback != null) {
			callback.invoke(new SeekEvent(pos));
		}
		androidx.datastore.preferences.protobuf.e_2.x((int) pos, "pos::", "headset");
		q mediaSession = mediaNotificationManager.mediaSession;
		if (mediaSession != null) {
			ArrayList<PlaybackStateCompat.CustomAction> list = new ArrayList();
			// The position comes from getCurrentPosition, not the requested pos.
			PlaybackStateCompat playback = new PlaybackStateCompat(256, mediaNotificationManager.getCurrentPosition(), 0L, 1.500000F, 311L, 0, null, SystemClock.elapsedRealtime(), list, -1L, null);
			mediaSession.r(playback);
		}
	}

	// Skip to next
	@Override
	public final void e() {
		MediaNotificationManager mediaNotificationManager = this.controller;
		TaskDispatcher callback = mediaNotificationManager.playerCallback;
		if (callback != null) {
			callback.invoke(HeadsetEvent.NEXT);
		}
		int i = BaseActivity.REQUEST_CODE_BASE;
		q mediaSession = mediaNotificationManager.mediaSession;
		if (mediaSession != null) {
			ArrayList<PlaybackStateCompat.CustomAction> list = new ArrayList();
			// State 10 is STATE_SKIPPING_TO_NEXT.
			PlaybackStateCompat playback = new PlaybackStateCompat(10, mediaNotificationManager.getCurrentPosition(), 0L, 1.500000F, 311L, 0, null, SystemClock.elapsedRealtime(), list, -1L, null);
			mediaSession.r(playback);
		}
		Log.d("headset", "next");
	}

	// Skip to previous
	@Override
	public final void f() {
		int i = BaseActivity.REQUEST_CODE_BASE;
		MediaNotificationManager mediaNotificationManager = this.controller;
		TaskDispatcher callback = mediaNotificationManager.playerCallback;
		if (callback != null) {
			callback.invoke(HeadsetEvent.PREVIOUS);
		}
		q mediaSession = mediaNotificationManager.mediaSession;
		if (mediaSession != null) {
			ArrayList<PlaybackStateCompat.CustomAction> list = new ArrayList();
			// State 9 is STATE_SKIPPING_TO_PREVIOUS.
			PlaybackStateCompat playback = new PlaybackStateCompat(9, mediaNotificationManager.getCurrentPosition(), 0L, 1.500000F, 311L, 0, null, SystemClock.elapsedRealtime(), list, -1L, null);
			mediaSession.r(playback);
		}
		Log.d("headset", "previous");
	}
}
