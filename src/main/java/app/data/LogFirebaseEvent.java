/*
 * Coroutine body that logs one key/value event through AppLogger, using a shared DownloadQueue to
 * remember which keys were already logged with the first-time prefix.
 */
package app.data;

import app.azan.EventLogger;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import logging.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LogFirebaseEvent extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DownloadQueue ids;
    public final String key;
    public final String value;
    public LogFirebaseEvent(DownloadQueue ids, String key, String value, Continuation completion2) {
        super(2, completion2);
        this.ids = ids;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casts its arguments, builds a fresh copy through create and runs it at once with Unit as
        // the starting result.
        return ((LogFirebaseEvent) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored; the copy keeps the queue, key and value and reports to completion.
        return (Continuation) (new LogFirebaseEvent(this.ids, this.key, this.value, completion));
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure($result);

        // The first time a key is seen while enabled, it is logged with the "fo_" prefix. Events
        // log on IO threads in parallel, so the check and the add hold the list's lock together.
        synchronized (ids.ids) {
        if (EventLogger.enabled && !ids.ids.contains(key)) {

            AppLogger.LoggerInstance.setTag("fo_" + key);
            AppLogger.LoggerInstance.log("fo_" + value);
            // Keys are added only while enabled, so one seen while disabled still gets the prefix
            // later; e.g. key "open", value "home" first logs "fo_open" and "fo_home", then plain
            // "open" and "home".
            ids.ids.add(key);

        } else {

            AppLogger.LoggerInstance.setTag(key);
            AppLogger.LoggerInstance.log(value);
        }
        }

        return Unit.INSTANCE;
    }
}
