package app.media;

import android.media.AudioManager;

import app.audio.AudioFocusEvent;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
  public final PlayerHolder owner;

  public AudioFocusListener(PlayerHolder owner) {
    this.owner = owner;
  }

  /**
   * Each loss or gain kind is forwarded as its own event; other focus codes are ignored.
   */
  public final void onAudioFocusChange(int focusChange) {
    switch(focusChange) {
      case AudioManager.AUDIOFOCUS_LOSS:
        // The listener can be null, for example before one is attached, so every branch checks it.
        MusicPlaybackManager loss = this.owner.listener;
        if (loss != null) {
          loss.handleEvent(AudioFocusEvent.LOSS);
        }
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        MusicPlaybackManager lossT = this.owner.listener;
        if (lossT != null) {
          lossT.handleEvent(AudioFocusEvent.LOSS_TRANSIENT);
        }
        break;
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
        MusicPlaybackManager ducked = this.owner.listener;
        if (ducked != null) {
          ducked.handleEvent(AudioFocusEvent.LOSS_TRANSIENT_CAN_DUCK);
        }
        break;
      case AudioManager.AUDIOFOCUS_GAIN:
        MusicPlaybackManager gain = this.owner.listener;
        if (gain != null) {
          gain.handleEvent(AudioFocusEvent.GAIN);
        }
        break;
    }
  }
}
