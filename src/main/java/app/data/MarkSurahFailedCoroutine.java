/*
 * Coroutine body that cancels one notification through the owning SurahDownloader's notification
 * manager; its code matches MarkSurahCompletedCoroutine line for line, so the two differ only in
 * type.
 */
package app.data;

import android.app.NotificationManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MarkSurahFailedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String notificationId;

    public MarkSurahFailedCoroutine(SurahDownloader owner, String notificationId, Continuation completion2) {
        super(2, completion2);
        this.owner = owner;
        this.notificationId = notificationId;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MarkSurahFailedCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final SurahDownloader owner;


    @Override
    public final Continuation create(
            Object value, Continuation completion
    ) {
        // create ignores value and copies owner and notificationId into an instance bound to
        // completion.
        return new MarkSurahFailedCoroutine(
                this.owner, this.notificationId, completion
        );
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // After rethrowing any failure, notificationId is parsed with Integer.parseInt, e.g. "7"
        // cancels notification 7; text such as "7a" throws NumberFormatException.
        ResultKt.throwOnFailure($result);
        ((NotificationManager) this.owner.notificationManager.getValue()).cancel(
                Integer.parseInt(this.notificationId)
        );
        return Unit.INSTANCE;
    }
}
