/*
 * Pushes each emitted position into the reading screen's vertical seek bar. invoke narrows the
 * value to int and hands it to a fresh instance through create, and invokeSuspend applies it
 * without suspending. The fragment's isPendingAction flag is read at the moment of each emission,
 * so positions arriving while it is set are skipped rather than queued.
 */
package reading.flows;

import android.util.Log;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Moves the seek bar to the current position unless an action is pending.
 */
public final class CurrentPositionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  public int position;
  public final CleanQuranReadingFragment fragment;
  public final app.quran.qari.ReadingBinding binding;

  public CurrentPositionCollector(CleanQuranReadingFragment fragment, app.quran.qari.ReadingBinding binding, Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
    this.binding = binding;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    CurrentPositionCollector currentPositionCollector = new CurrentPositionCollector(this.fragment, this.binding, continuation);
    currentPositionCollector.position = ((Number) obj).intValue();
    return currentPositionCollector;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Any Number is accepted and narrowed with intValue; for example an emitted 42L becomes
    // progress 42.
    int intValue = ((Number) obj).intValue();
    return ((CurrentPositionCollector) create(Integer.valueOf(intValue), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    int i = this.position;
    if (!this.fragment.isPendingAction) {
      this.binding.llVertical.seekBar.setProgress(i);
    }
    // The position is logged even when the seek bar update is skipped.
    Log.d("cvrrr", "currentPosition = " + i);
    return Unit.INSTANCE;
  }
}
