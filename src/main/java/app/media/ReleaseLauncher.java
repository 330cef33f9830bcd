package app.media;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import x9.H_2;
import x9.T_2;

/**
 * Coroutine body that hands the release to a new coroutine instead of running it inline.
 */
public final class ReleaseLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
   public final AudioPlayer player;

   public ReleaseLauncher(AudioPlayer player, Continuation completion) {
      super(2, completion);
      this.player = player;
   }

     public Continuation create(Object value, Continuation completion) {
      ReleaseLauncher create = new ReleaseLauncher(this.player, completion);
      return (Continuation)create;
   }

     public Object invoke(Object p1, Object p2) {
      return ((ReleaseLauncher)create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

     public Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);

      // the player is released in a separate scope
      try {
         // The last argument 3 and the null second argument are passed to H_2.p as they stand;
         // failures in launching are swallowed.
         H_2.p(H_2.b(T_2.b), null, new ReleasePlayerJob(this.player, null), 3);
      } catch (Exception ignored) {
      }

      return Unit.INSTANCE;
   }
}
