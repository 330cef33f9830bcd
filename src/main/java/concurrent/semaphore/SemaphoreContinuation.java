/*
 * Wraps a continuation for MutexImpl so that resuming it also clears the mutex's owner field. Most
 * calls forward straight to the delegate. b and g cast the value to Unit and pass the delegate a
 * CancelHandler bound to the mutex and this wrapper, with kind 1 in b and kind 0 in g, rather than
 * the onCancellation they receive.
 */
package concurrent.semaphore;

import C9.x_2;
import C9.z_2;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import x9.P0_2;

public final class SemaphoreContinuation implements x9.k_2, P0_2 {
    public final MutexImpl mutex;
    public final x9.l_2 delegate;

    public SemaphoreContinuation(MutexImpl mutex, x9.l_2 delegate) {
        this.mutex = mutex;
        this.delegate = delegate;
    }

    @Override
    public boolean a() {
        return delegate.a();
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.e;
    }

    @Override
    public z_2 b(Object value, Function1 onCancellation) {
        // A value that is not Unit throws a ClassCastException here.
        Unit u = (Unit) value;
        MutexImpl mut = mutex;
        CancelHandler onCancel = new CancelHandler(mut, this, 1);
        z_2 result = delegate.E(u, onCancel);
        // The owner is cleared only when delegate.E returns non-null; a null result leaves the
        // owner field unchanged.
        if (result != null) {
            MutexImpl.ownerUpdater.set(mut, null);
        }
        return result;
    }

    @Override
    public void c(x_2 segment, int index) {
        delegate.c(segment, index);
    }

    @Override
    public void g(Object value, Function1 onCancellation) {
        Unit u = (Unit) value;
        MutexImpl mut = mutex;
        // Unlike b, g clears the owner unconditionally, before it resumes the delegate.
        MutexImpl.ownerUpdater.set(mut, null);
        CancelHandler onCancel = new CancelHandler(mut, this, 0);
        delegate.g(u, onCancel);
    }

    @Override
    public void o(Object value) {
        delegate.o(value);
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }
}
