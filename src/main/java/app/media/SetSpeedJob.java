/*
 * Applies a playback speed to an AudioPlayer inside a coroutine. It records the speed on the
 * player, then updates the live MediaPlayer's PlaybackParams and reports the Playing state. create
 * and invoke rebuild the job with the same player and speed before running it.
 */
package app.media;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import app.music.MusicState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SetSpeedJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public final AudioPlayer player;
  public final float speed;

  public SetSpeedJob(AudioPlayer player, float speed, Continuation completion) {
    super(2, completion);
    this.player = player;
    this.speed = speed;
  }

  public final Continuation create(Object value, Continuation completion) {
    SetSpeedJob create = new SetSpeedJob(this.player, this.speed, completion);
    return (Continuation) create;
  }

  public final Object invoke(Object p1, Object p2) {
    return ((SetSpeedJob) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  public final Object invokeSuspend(Object result) {
    Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);

    try {
      // The speed is stored first, so it is kept even when there is no MediaPlayer or applying the
      // params throws.
      this.player.setSpeed(this.speed);
      MediaPlayer it = this.player.getMediaPlayer();
      if (it != null) {
        // getPlaybackParams().setSpeed(speed) returns the same params with only the speed changed.
        // For example, 1.5f keeps the current pitch and sets speed to 1.5.
        PlaybackParams param = it.getPlaybackParams().setSpeed(this.speed);
        if (param != null) {
          it.setPlaybackParams(param);
        }
        // Playing is reported only when a MediaPlayer exists. Any exception from the Android calls
        // is swallowed.
        this.player.notifyState(MusicState.Playing);
      }
    } catch (Exception ignored) {
    }

    return Unit.INSTANCE;
  }
}
