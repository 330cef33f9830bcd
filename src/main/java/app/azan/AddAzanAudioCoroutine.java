/*
 * Coroutine body that saves one AzanModel through addAudioItem on the repository database's
 * AzanDao. invoke builds a fresh instance with create, carrying the same repository and azan, and
 * runs it with Unit as the starting result.
 */
package app.azan;

import free.alquran.holyquran.room.AzanModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class AddAzanAudioCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AzanModel azan;
    public final CityManager repository;

    public AddAzanAudioCoroutine(CityManager cityManager, AzanModel azanModel, Continuation completion) {
        super(2, completion);
        this.repository = cityManager;
        this.azan = azanModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AddAzanAudioCoroutine(this.repository, this.azan, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((AddAzanAudioCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the insert happens only after a successful
        // start.
        ResultKt.throwOnFailure(result);
        // No suspension point follows, so the body runs to completion in one call and returns
        // Unit.
        this.repository.database.AzanDao().addAudioItem(this.azan);
        return Unit.INSTANCE;
    }
}
