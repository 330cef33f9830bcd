package app.ads;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import f9.b_2;
import g9.a_2;
import h9.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import x9.F_2;

public final class InitAdsCoroutine2 extends i implements Function2 {
    public final Application application;

    public InitAdsCoroutine2(Application application, b_2 continuation) {
        super(2, continuation);
        this.application = application;
    }

    public final b_2 create(Object obj, b_2 continuation) {
        return new InitAdsCoroutine2(this.application, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance, so separate runs share no state.
        return ((InitAdsCoroutine2) create((F_2) obj, (b_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        c9.m_2.b(obj);
        // Exceptions from logging or MobileAds.initialize are swallowed, so the coroutine returns
        // Unit even if initialization fails.
        try {
            AdUtils.logError("init: ", "AdLogs-->");
            MobileAds.initialize(this.application, new AdInitializationListener());
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }
}
