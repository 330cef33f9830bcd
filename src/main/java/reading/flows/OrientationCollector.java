/*
 * Turns each emitted int into a requested screen orientation for the fragment's activity. invoke
 * boxes the value into a fresh instance through create, and invokeSuspend applies it without
 * suspending. The value is logged first; then the view model from getQuranViewModel is asked
 * whether the module for the repository's current script is downloaded, and the orientation is set
 * only if it is.
 */
package reading.flows;

import android.app.Activity;

import android.util.Log;

import app.billing3.OnDemandViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Applies the requested orientation to the activity once the module is downloaded.
 */
public final class OrientationCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  public int orientation;
  public final CleanQuranReadingFragment fragment;

  public OrientationCollector(CleanQuranReadingFragment fragment, Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    OrientationCollector orientationCollector = new OrientationCollector(this.fragment, continuation);
    orientationCollector.orientation = ((Number) obj).intValue();
    return orientationCollector;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((OrientationCollector) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    int i = this.orientation;
    Log.d("cvrrr", "requestedOrientation = " + i);
    CleanQuranReadingFragment cleanQuranReadingFragment = this.fragment;
    OnDemandViewModel onDemandViewModel = cleanQuranReadingFragment.getQuranViewModel();
    // When this check fails the emission is dropped; nothing stores it for later, so a new
    // emission is needed before an orientation is applied.
    if (onDemandViewModel.isModuleDownloaded(onDemandViewModel.getRepository().getCurrentScript())) {
      Activity activity = cleanQuranReadingFragment.getActivity();
      // A detached fragment has no activity, so the call is skipped.
      if (activity != null) {
        activity.setRequestedOrientation(i);
      }
    }
    return Unit.INSTANCE;
  }
}
