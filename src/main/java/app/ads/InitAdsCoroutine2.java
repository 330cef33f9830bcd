/*
 * Defines a two-argument suspend lambda that logs and then starts Mobile Ads SDK initialization
 * with the captured Application. The lambda ignores its scope argument. invoke builds a fresh copy
 * through create and runs it to completion in one step, with no suspension point.
 */
package app.ads;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InitAdsCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Application application;

    public InitAdsCoroutine2(Application application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    /**
     * Each invocation needs its own instance bound to the new continuation. Only the Application
     * is carried over.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitAdsCoroutine2(this.application, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so passing any other type fails with
        // ClassCastException before initialization runs.
        return ((InitAdsCoroutine2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the value passed in is a failure result, this rethrows its exception before any
        // logging or initialization happens.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            AdUtils.logError("init: ", "AdLogs-->");
            // Any Exception thrown while logging or calling initialize is caught and dropped. The
            // lambda then still returns Unit, so callers cannot see the failure.
            MobileAds.initialize(this.application, new AdInitializationListener());
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }
}
