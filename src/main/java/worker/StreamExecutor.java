/*
 * Immutable pair of a Firestore remote target object and an Executor, with no behaviour of its
 * own.
 */
package worker;

import java.util.concurrent.Executor;

public final class StreamExecutor {
    public final com.google.firebase.firestore.remote.q target;
    public final Executor executor;

    public StreamExecutor(com.google.firebase.firestore.remote.q target, Executor executor) {
        this.target = target;
        this.executor = executor;
    }
}
