/*
 * Coroutine body that, once started, checks the fragment's bookmark flag and starts one child
 * coroutine in its own scope. When the flag is set it starts VelroZoLoadCoroutine, otherwise
 * SurahNavigationCoroutine. create copies the fragment into a new instance and stores the scope
 * argument on it. invoke chains create and invokeSuspend, and invokeSuspend reads that stored
 * scope, so the body must run on an instance made through create.
 */
package app.velrozo;

import kotlin.coroutines.Continuation;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

// Launches one of two child coroutines, depending on whether the bookmark view is shown.
public final class VelroZoConditionalLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VelroZoFragment fragment;
    /**
     * Set only by create; it stays null on an instance built directly with the constructor.
     */
    public Object scope;

    public VelroZoConditionalLoader(VelroZoFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation objectcontinuation) {
        VelroZoConditionalLoader coroutine = new VelroZoConditionalLoader(this.fragment, objectcontinuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VelroZoConditionalLoader coroutine;
        coroutine = (VelroZoConditionalLoader) create((CoroutineScope) obj, (Continuation) obj2);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended;
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume result is rethrown here, before any child is started.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        VelroZoFragment fragment1 = this.fragment;
        if (fragment1.isShowBookmark()) {
            // The body returns Unit straight after the launch call whichever branch ran, and never
            // suspends itself.
            CoroutineLauncher.launch(scope, null, new VelroZoLoadCoroutine(fragment1), 3);
        } else {
            CoroutineLauncher.launch(scope, null, new SurahNavigationCoroutine(fragment1), 3);
        }
        return Unit.INSTANCE;
    }
}
