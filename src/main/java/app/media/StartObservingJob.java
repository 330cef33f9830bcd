/*
 * Runs as a coroutine body on the MusicSessionRepository. It starts a SurahDownloadJob for that
 * repository by passing the repository's scope and the new job to H_2.p, then returns Unit without
 * waiting.
 */
package app.media;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import x9.H_2;

public final class StartObservingJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MusicSessionRepository manager;

   public StartObservingJob(MusicSessionRepository manager, Continuation completion) {
      super(2, completion);
      this.manager = manager;
   }

    public Continuation create(Object value, Continuation completion) {
      // Each run gets a new instance bound to the same repository, as SuspendLambda expects.
      StartObservingJob observingJob = new StartObservingJob(this.manager, completion);
      return (Continuation)observingJob;
   }

    public Object invoke(Object p1, Object p2) {
      return ((StartObservingJob)create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

    public Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // SurahDownloadJob receives the repository itself, so it works against the same repository
      // whose scope it runs in.
      H_2.p(this.manager.scope, null, new SurahDownloadJob(this.manager, null), 3);
      return Unit.INSTANCE;
   }
}
