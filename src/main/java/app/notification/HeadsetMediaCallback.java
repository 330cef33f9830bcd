/*
 * Turns media-session commands from headsets and other controllers into player events and
 * republishes the session's playback state. Each callback first forwards a HeadsetEvent or
 * SeekEvent to the manager's player callback when one is set. Then, if the manager has a media
 * session, it builds a fresh state through playbackState and sets it on the session. The shared
 * MediaNotificationManager supplies the callback, session, position and UI state; the callback and
 * the session may each be null, and that step is then skipped.
 */
package app.notification;

import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import app.media.PlayerCallback;
import app.media.MusicSessionRepository;

import app.music.MusicState;
import app.music.ui.PlayerUIState;

import java.util.ArrayList;

public final class HeadsetMediaCallback extends MediaSessionCompat.Callback {
	public final MediaNotificationManager controller;

	public HeadsetMediaCallback(MediaNotificationManager controller) {
		this.controller = controller;
	}

	// Pause
	@Override
	public final void onPause() {
		MediaNotificationManager mediaNotificationManager = this.controller;
		try {
			PlayerUIState playerState = mediaNotificationManager.getPlayerState();
			// Only a playing player is told to pause, but the paused state below is published
			// either way.
			if (playerState.musicState == MusicState.Playing) {
				PlayerCallback callback = mediaNotificationManager.getPlayerCallback();
				if (callback != null) {
					callback.invoke(HeadsetEvent.PAUSE);
				}
			}
			MediaSessionCompat mediaSession = mediaNotificationManager.getMediaSession();
			if (mediaSession != null) {
				ArrayList<PlaybackStateCompat.CustomAction> list = new ArrayList();
				MusicSessionRepository musicStateFlowAdapter = mediaNotificationManager.getMusicSessionRepository();
				// The position is truncated to an int before widening, and a negative reading such
				// as -1 becomes null and then 0, so the session never receives a negative position
				// here.
				long position = ((Number) musicStateFlowAdapter.getPositionState().getValue()).intValue();
				Long validPosition = position;
				if (position < 0L) {
					validPosition = null;
				}
				long longValue = validPosition != null ? validPosition.longValue() : 0L;
				long elapsedRealtime = SystemClock.elapsedRealtime();
				// 2 is PlaybackStateCompat.STATE_PAUSED.
				PlaybackStateCompat playback = playbackState(2, longValue, elapsedRealtime, list);
				mediaSession.setPlaybackState(playback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("headset", "pause");
	}

	// Play
	@Override
	public final void onPlay() {
		// Unlike the other callbacks, play only forwards the event and leaves the session's
		// playback state unchanged.
		PlayerCallback callback = controller.getPlayerCallback();
		if (callback != null) {
			callback.invoke(HeadsetEvent.PLAY);
		}
		Log.d("headset", "play");
	}

	// Seek to the given position
	@Override
	public final void onSeekTo(long pos) {
		MediaNotificationManager mediaNotificationManager = this.controller;
		PlayerCallback callback = mediaNotificationManager.getPlayerCallback();
		if (callback != null) {
			callback.invoke(new SeekEvent(pos));
		}
		androidx.datastore.preferences.protobuf.e_2.x((int) pos, "pos::", "headset");
		MediaSessionCompat mediaSession = mediaNotificationManager.getMediaSession();
		if (mediaSession != null) {
			ArrayList<PlaybackStateCompat.CustomAction> list = new ArrayList();
			PlaybackStateCompat current = mediaSession.getController().getPlaybackState();
			// Keeps whatever state the session last published, falling back to STATE_NONE when it
			// has none; the position comes from the manager rather than from pos.
			int state = current != null ? current.getState() : PlaybackStateCompat.STATE_NONE;
			PlaybackStateCompat playback = playbackState(state, mediaNotificationManager.getCurrentPosition(), SystemClock.elapsedRealtime(), list);
			mediaSession.setPlaybackState(playback);
		}
	}

	// Skip to next
	@Override
	public final void onSkipToNext() {
		MediaNotificationManager mediaNotificationManager = this.controller;
		PlayerCallback callback = mediaNotificationManager.getPlayerCallback();
		if (callback != null) {
			callback.invoke(HeadsetEvent.NEXT);
		}
		MediaSessionCompat mediaSession = mediaNotificationManager.getMediaSession();
		if (mediaSession != null) {
			ArrayList<PlaybackStateCompat.CustomAction> list = new ArrayList();
			// 10 is PlaybackStateCompat.STATE_SKIPPING_TO_NEXT.
			PlaybackStateCompat playback = playbackState(10, mediaNotificationManager.getCurrentPosition(), SystemClock.elapsedRealtime(), list);
			mediaSession.setPlaybackState(playback);
		}
		Log.d("headset", "next");
	}

	// Skip to previous
	@Override
	public final void onSkipToPrevious() {
		MediaNotificationManager mediaNotificationManager = this.controller;
		PlayerCallback callback = mediaNotificationManager.getPlayerCallback();
		if (callback != null) {
			callback.invoke(HeadsetEvent.PREVIOUS);
		}
		MediaSessionCompat mediaSession = mediaNotificationManager.getMediaSession();
		if (mediaSession != null) {
			ArrayList<PlaybackStateCompat.CustomAction> list = new ArrayList();
			// 9 is PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS.
			PlaybackStateCompat playback = playbackState(9, mediaNotificationManager.getCurrentPosition(), SystemClock.elapsedRealtime(), list);
			mediaSession.setPlaybackState(playback);
		}
		Log.d("headset", "previous");
	}

	/**
	 * The playback state every callback publishes: no buffered position, speed 1.5, actions 311
	 * (stop, pause, play, previous, next and seek-to), no error and no active queue item.
	 */
	private static PlaybackStateCompat playbackState(int state, long position, long updateTime, ArrayList<PlaybackStateCompat.CustomAction> list) {
		PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
				.setState(state, position, 1.500000F, updateTime)
				.setBufferedPosition(0L)
				.setActions(311L)
				.setErrorMessage(0, null)
				.setActiveQueueItemId(-1L)
				.setExtras(null);
		// Every caller here passes an empty list, so no custom action is added.
		for (PlaybackStateCompat.CustomAction action : list) {
			builder.addCustomAction(action);
		}
		return builder.build();
	}
}
