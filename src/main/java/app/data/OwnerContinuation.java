/*
 * Holds the saved state of a suspended loadFirebaseRemoteConfig call and re-enters that method
 * with itself when resumed.
 */
package app.data;

import coroutines.ContinuationBase;

/** Continuation state for {@link RemoteConfigRepoImpl#loadFirebaseRemoteConfig}. */
public final class OwnerContinuation extends ContinuationBase {

    public RemoteConfigRepoImpl owner;

    public Object result;

    public int label;

    public final RemoteConfigRepoImpl owner2;

    public OwnerContinuation(RemoteConfigRepoImpl owner2, ContinuationBase continuation){
        super(continuation);
        this.owner2 = owner2;
    }



    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entry, e.g. 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.loadFirebaseRemoteConfig(this);
    }

}
