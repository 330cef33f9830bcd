/*
 * Coroutine body that marks one azan's stored download status as "AZAN_ONLINE" via the AzanDao of
 * the repository's database. Each start gets a new instance from create holding the same
 * repository and azan, and invoke runs it straight away with Unit as the input.
 */
package app.azan;

import free.alquran.holyquran.room.AzanDao;
import free.alquran.holyquran.room.AzanModel;

import status.AzanStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class MarkAzanOnlineCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AzanModel azan;
    public final CityManager repository;

    public MarkAzanOnlineCoroutine(CityManager cityManager, AzanModel azanModel, Continuation completion) {
        super(2, completion);
        this.repository = cityManager;
        this.azan = azanModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MarkAzanOnlineCoroutine(this.repository, this.azan, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((MarkAzanOnlineCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the status is written only after a
        // successful start.
        ResultKt.throwOnFailure(result);
        AzanDao dao = this.repository.database.AzanDao();
        // The azan id is taken from the model at run time, not at construction, so the update
        // follows the model's current id.
        int azanId = this.azan.getAzanId();
        Z4.b_2 statusEntries = AzanStatus.entries;
        dao.updateDownloadStatus(azanId, "AZAN_ONLINE");
        return Unit.INSTANCE;
    }
}
