/*
 * Reacts to each Boolean emitted for the bottom player. invoke wraps the value in a fresh instance
 * through create, and invokeSuspend then runs once on it without suspending. The fragment
 * refreshes its bottom player and its floating action button before the same value is sent to the
 * reader view model as a BottomPlayerEvent, so the view updates happen first.
 */
package reading.flows;

import android.util.Log;

import kotlin.coroutines.Continuation;
import app.reader.events.BottomPlayerEvent;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Updates the bottom player and forwards its visibility to the reader view model.
 */
public final class BottomPlayerVisibilityCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Copied from the emitted Boolean in create; invoke always goes through create, so each emission
   * gets its own instance and this field is not shared between values.
   */
  public boolean showBottomPlayer;
  public final CleanQuranReadingFragment fragment;

  public BottomPlayerVisibilityCollector(CleanQuranReadingFragment fragment, Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    BottomPlayerVisibilityCollector bottomPlayerVisibilityCollector = new BottomPlayerVisibilityCollector(this.fragment, continuation);
    bottomPlayerVisibilityCollector.showBottomPlayer = ((Boolean) obj).booleanValue();
    return bottomPlayerVisibilityCollector;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Boolean value = (Boolean) obj;
    value.booleanValue();
    return ((BottomPlayerVisibilityCollector) create(value, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the coroutine was resumed with a failure result, so none of the fragment calls
    // run after an error.
    ResultKt.throwOnFailure(obj);
    boolean z = this.showBottomPlayer;
    CleanQuranReadingFragment cleanQuranReadingFragment = this.fragment;
    cleanQuranReadingFragment.updateBottomPlayer();
    cleanQuranReadingFragment.updateFabVisibility();
    cleanQuranReadingFragment.getReaderViewModel().send(new BottomPlayerEvent(z));
    Log.d("cvrrr", "showBottomPlayer = " + z);
    return Unit.INSTANCE;
  }
}
