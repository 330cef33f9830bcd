/*
 * Coroutine body that writes one azan's download progress with status "AZAN_DOWNLOADING" through
 * the repository database's AzanDao. Each start gets its own instance from create with the same
 * repository and azan, and invoke runs it with Unit.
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

public final class UpdateAzanProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AzanModel azan;
    public final CityManager repository;

    public UpdateAzanProgressCoroutine(CityManager cityManager, AzanModel azanModel, Continuation completion) {
        super(2, completion);
        this.repository = cityManager;
        this.azan = azanModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UpdateAzanProgressCoroutine(this.repository, this.azan, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateAzanProgressCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before anything touches the database.
        ResultKt.throwOnFailure(result);
        AzanDao dao = this.repository.database.AzanDao();
        AzanModel azanModel = this.azan;
        // Id and progress are both read when the body runs, not when the coroutine is built, so
        // the write uses the model's values at that moment; an azan with id 3 and progress 40 gets
        // progress 40 and status "AZAN_DOWNLOADING" for id 3.
        int azanId = azanModel.getAzanId();
        int progress = azanModel.getProgress();
        Z4.b_2 statusEntries = AzanStatus.entries;
        dao.updateDownloadProgress(azanId, progress, "AZAN_DOWNLOADING");
        return Unit.INSTANCE;
    }
}
