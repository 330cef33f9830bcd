/*
 * Handles each emitted PlayerUIState inside a coroutine. When d_2.o accepts the state's music
 * state, it logs the state and reposts the playback notification. create stores the emitted value
 * in state, and invokeSuspend casts it back to PlayerUIState, so state is only valid after create
 * has run.
 */
package app.media;

import android.app.NotificationManager;
import android.util.Log;

import app.notification.MusicNotification;
import app.music.ui.PlayerUIState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpdateNotificationJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MusicPlaybackManager service;
   public Object state;

   public UpdateNotificationJob(MusicPlaybackManager manager, Continuation completion) {
      super(2, completion);
      this.service = manager;
   }

    public Continuation create(Object value, Continuation completion) {
      UpdateNotificationJob notificationJob = new UpdateNotificationJob(this.service, completion);
      // The emitted value reaches the body only through this field, because invokeSuspend receives
      // Unit rather than the value.
      notificationJob.state = value;
      return (Continuation)notificationJob;
   }

    public Object invoke(Object p1, Object p2) {
      return ((UpdateNotificationJob)create((PlayerUIState)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

    public Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      PlayerUIState state = (PlayerUIState)this.state;
     if (com.bumptech.glide.d_2.o(state.musicState)) {
         String message = "observeCurrentPosition " + state;
         Log.d("cvrrr", message);

         try {
            MusicNotification notification = this.service.musicNotification;
            if (notification != null) {
               NotificationManager notificationManager = notification.notificationManager;
               if (notificationManager != null) {
                  // Posting under the fixed id 101 replaces the notification already shown with
                  // that id instead of adding a new one. notify is skipped when either the
                  // notification or its manager is null, and exceptions from building or posting
                  // are swallowed.
                  notificationManager.notify(101, notification.build());
               }
            }
         } catch (Exception ignored) {
         }
      }

      return Unit.INSTANCE;
   }
}
