/*
 * A coroutine body that, once started in a scope, launches a second coroutine which collects the
 * bookmark list for the same fragment. create makes a fresh instance around the same fragment and
 * stores the scope value in it. invoke runs that new instance's body at once. The body launches
 * the collector in the stored scope and completes without suspending.
 */
package app.bookmark.ui;

import kotlin.coroutines.Continuation;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookmarkClearCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CleanBookMarkFragment fragment;
    /**
     * Set only by create and read by invokeSuspend as the scope to launch into, so the instance
     * that runs the body must come from create.
     */
    public Object scope;

    public BookmarkClearCoroutine(CleanBookMarkFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    public final Continuation create(Object value, Continuation completion) {
        BookmarkClearCoroutine coroutine = new BookmarkClearCoroutine(this.fragment, completion);
        coroutine.scope = value;
        return coroutine;
    }

    public final Object invoke(Object scope, Object completion) {
        return ((BookmarkClearCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, before the collector is launched.
        ResultKt.throwOnFailure(object);
        CollectBookmarkListCoroutine collectBookmarkListCoroutine = new CollectBookmarkListCoroutine(this.fragment, null);
        int mode = 3;
        // The body returns Unit right after this call and does not wait for the collector to
        // finish.
        CoroutineLauncher.launch((CoroutineScope) this.scope, null, collectBookmarkListCoroutine, mode);
        return Unit.INSTANCE;
    }
}
