/*
 * Runs as a coroutine body that hands the release of an AudioPlayer to a fresh IO-dispatched
 * scope. It returns Unit right after launching, without waiting for the release to finish. create
 * and invoke follow the SuspendLambda pattern: each invocation builds a new instance bound to the
 * same player and runs it at once.
 */
package app.media;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;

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
         // failures in launching are swallowed.
         CoroutineLauncher.launch(CoroutineLauncher.createScope(Dispatchers.getIO()), null, new ReleasePlayerJob(this.player, null), 3);
      } catch (Exception ignored) {
      }

      return Unit.INSTANCE;
   }
}
