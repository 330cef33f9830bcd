/*
 * Maps each Boolean emission to a brightness call on the fragment's host activity. invoke builds a
 * new instance through create holding the value, and invokeSuspend picks the level without
 * suspending: true passes -1.0f and false passes 0.1f to ActivityUtils.setBrightness.
 */
package reading.flows;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.util3.ActivityUtils;

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restores the default screen brightness when the flag is set, otherwise dims the screen.
 */
public final class BrightnessCollector extends SuspendLambda implements Function2<Object, Object, Object> {
  public boolean useDefaultBrightness;
  public final CleanQuranReadingFragment fragment;

  public BrightnessCollector(CleanQuranReadingFragment fragment, Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    BrightnessCollector brightnessCollector = new BrightnessCollector(this.fragment, continuation);
    // Unboxing throws ClassCastException for a non-Boolean and NullPointerException for null.
    brightnessCollector.useDefaultBrightness = ((Boolean) obj).booleanValue();
    return brightnessCollector;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Boolean value = (Boolean) obj;
    value.booleanValue();
    return ((BrightnessCollector) create(value, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    // Both branches re-read the activity and skip the call when it is null, as it is for a
    // detached fragment; an emission arriving then is dropped, not retried.
    if (this.useDefaultBrightness) {
      FragmentActivity activity = this.fragment.getActivity();
      if (activity != null) {
        ActivityUtils.setBrightness(activity, -1.0f);
      }
    } else {
      FragmentActivity activity2 = this.fragment.getActivity();
      if (activity2 != null) {
        ActivityUtils.setBrightness(activity2, 0.1f);
      }
    }
    return Unit.INSTANCE;
  }
}
