/*
 * Resumption object for CityManager.downloadAzan: it holds the repository and the saved step in
 * state, and re-enters that method whenever it is resumed.
 */
package app.azan;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public r8.a_2 azanRecord;
    public x8.a_2 L$1;
    public Object result;
    public final CityManager repository;
    public int state;

    public RepositoryContinuation(CityManager cityManager, ContinuationImpl completion) {
        super(completion);
        this.repository = cityManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit while keeping the lower bits, so the step number survives; state 1, for
        // example, becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return this.repository.downloadAzan(null, this);
    }
}
