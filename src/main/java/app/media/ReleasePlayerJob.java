/*
 * Tears down an AudioPlayer's MediaPlayer inside a coroutine. It calls stop, then reset, then
 * release, and finally clears the player's reference. ReleaseLauncher launches it on an IO scope.
 * create and invoke build a fresh instance for the same player and run its body immediately.
 */
package app.media;

import android.media.MediaPlayer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ReleasePlayerJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public final AudioPlayer player;

  public ReleasePlayerJob(AudioPlayer player, Continuation completion) {
    super(2, completion);
    this.player = player;
  }

  public final Continuation create(Object value, Continuation completion) {
    ReleasePlayerJob created = new ReleasePlayerJob(this.player, completion);
    return (Continuation) created;
  }

  public final Object invoke(Object p1, Object p2) {
    return ((ReleasePlayerJob) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  public final Object invokeSuspend(Object result) {
    Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);

    AudioPlayer player = this.player;
    // each step is guarded on its own so a failing one does not stop the rest
    try {
      try {
        // The MediaPlayer is read again before each step, so a null reference at any point just
        // skips that step.
        MediaPlayer mediaPlayer = player.getMediaPlayer();
        if (mediaPlayer != null) {
          mediaPlayer.stop();
        }
      } catch (Exception ignored) {
      }

      try {
        MediaPlayer mediaPlayer = player.getMediaPlayer();
        if (mediaPlayer != null) {
          mediaPlayer.reset();
        }
      } catch (Exception ignored) {
      }

      try {
        MediaPlayer mediaPlayer = player.getMediaPlayer();
        if (mediaPlayer != null) {
          // release runs last because, once the MediaPlayer is released, stop and reset on it
          // would throw.
          mediaPlayer.release();
        }
      } catch (Exception ignored) {
      }

      // The reference is cleared even when an earlier step threw, because every step catches its
      // own exception.
      player.setMediaPlayer(null);
    } catch (Exception ignored) {
    }

    return Unit.INSTANCE;
  }
}
