/*
 * Coroutine body that moves from the surah screen to the Quran view through the fragment's
 * navigation controller. It first sets the fragment to skip its ad on destroy, then closes search,
 * then navigates. create ignores the scope argument, since the body uses none, and copies only the
 * fragment to the new instance.
 */
package app.velrozo;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import androidx.navigation.fragment.NavHostFragment;
import free.alquran.holyquran.R;
import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class VelroZoNavigation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VelroZoFragment fragment;

    public VelroZoNavigation(VelroZoFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation objectcontinuation) {
        VelroZoNavigation coroutine = new VelroZoNavigation(this.fragment, objectcontinuation);
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VelroZoNavigation coroutine;
        coroutine = (VelroZoNavigation) create((CoroutineScope) obj, (Continuation) obj2);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended;
        VelroZoFragment fragment;
        fragment = this.fragment;
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Any exception from these three steps is caught and dropped, so a failure ends the
        // coroutine normally with Unit. Steps already done before the failure stay in effect; for
        // example, the skip flag remains set if closeSearch or navigate throws.
        try {
            fragment.setSkipAdOnDestroy(true);
            fragment.closeSearch();
            // Passes null arguments, so the destination receives no bundle.
            NavHostFragment.findNavController(fragment).navigate(R.id.action_surah_to_quran_view, null);
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }
}
