/*
 * Coroutine body that logs an event key and message through AppLogger, adding a "fo_" prefix the
 * first time a key is seen while EventLogger.enabled is set. Seen keys are kept in the shared
 * EventLogger.pendingEvents list, so later runs with the same key, or any run while logging is
 * disabled, log the bare key and message.
 */
package app.azan;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import logging.AppLogger;

public final class FavoriteLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $key;
    public final String $message;

    public FavoriteLogCoroutine(String key, String message, Continuation completion) {
        super(2, completion);
        this.$key = key;
        this.$message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FavoriteLogCoroutine(this.$key, this.$message, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((FavoriteLogCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String message = this.$message;
        String key = this.$key;
        try {
            if (EventLogger.enabled) {
                ArrayList arrayList = EventLogger.pendingEvents;
                // The lock covers both the contains check and the add, so two coroutines with the
                // same new key cannot both log the prefixed form.
                synchronized (arrayList) {
                if (!arrayList.contains(key)) {
                    // first time for this key: log the prefixed form only
                    AppLogger.LoggerInstance.logEvent("fo_" + key);
                    AppLogger.LoggerInstance.logMessage("fo_" + message);
                    arrayList.add(key);
                    return Unit.INSTANCE;
                }
                }
            }
            // Reached when logging is disabled or the key is already recorded: key "open" logs
            // "fo_open" on its first enabled run and plain "open" on every run after.
            AppLogger.LoggerInstance.logEvent(key);
            AppLogger.LoggerInstance.logMessage(message);
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
