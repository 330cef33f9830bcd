/*
 * Handles each emitted playback position inside a coroutine. It logs the position, saves it as
 * progress in the preference repository, and passes it to the session repository. create converts
 * the emitted value to an int and stores it in position, which invokeSuspend then reads.
 */
package app.media;

import android.util.Log;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpdatePositionJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MusicPlaybackManager service;
   public int position;

   public UpdatePositionJob(MusicPlaybackManager manager, Continuation completion) {
      super(2, completion);
      this.service = manager;
   }

    public Continuation create(Object value, Continuation completion) {
      UpdatePositionJob position = new UpdatePositionJob(this.service, completion);
      // intValue accepts any Number, so a Long of 125000 becomes 125000. A non-Number value throws
      // ClassCastException here.
      position.position = ((Number)value).intValue();
      return (Continuation)position;
   }

    public Object invoke(Object p1, Object p2) {
      return ((UpdatePositionJob)create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

    public Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      int position = this.position;
      Log.d("cvrrr", "observeCurrentPosition " + position);
      // The preference store is updated before the session repository, so a failure in
      // updatePosition still leaves the saved progress in place.
      this.service.prefRepository.setProgress(this.position);
      this.service.sessionRepository.updatePosition(this.position);
      return Unit.INSTANCE;
   }
}
