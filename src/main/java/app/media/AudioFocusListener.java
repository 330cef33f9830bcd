/*
 * Turns Android audio focus changes into player events for the MusicPlaybackManager that the
 * owning PlayerHolder exposes. Permanent loss stops playback, transient loss pauses, a duckable
 * loss lowers volume, and regaining focus resumes.
 */
package app.media;

import android.media.AudioManager;


public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
  public final PlayerHolder owner;

  public AudioFocusListener(PlayerHolder owner) {
    this.owner = owner;
  }

  public final void onAudioFocusChange(int focusChange) {
    // Any focus code other than these four cases produces no event.
    switch(focusChange) {
      case AudioManager.AUDIOFOCUS_LOSS:
        // Every case reads the listener again and skips it when null, so focus changes that arrive
        // while no listener is set are dropped.
        MusicPlaybackManager loss = this.owner.getListener();
        if (loss != null) {
          loss.onEvent(PlayerEvent.Stop);
        }
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        MusicPlaybackManager lossT = this.owner.getListener();
        if (lossT != null) {
          lossT.onEvent(PlayerEvent.JustPause);
        }
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
        MusicPlaybackManager ducked = this.owner.getListener();
        if (ducked != null) {
          ducked.onEvent(PlayerEvent.DuckDown);
        }
        break;
      case AudioManager.AUDIOFOCUS_GAIN:
        MusicPlaybackManager gain = this.owner.getListener();
        if (gain != null) {
          gain.onEvent(PlayerEvent.Resume);
        }
        break;
    }
  }
}
