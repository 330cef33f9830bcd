/*
 * Holds the saved state of a suspended saveSurahHistory call and re-enters that method with
 * itself, passing 0 as its first argument.
 */
package app.data;

import coroutines.ContinuationBase;

/** Continuation state for {@link SurahHistoryRepo#saveSurahHistory}. */
public final class SurahHistoryContinuation extends ContinuationBase {

    public Object result;
    public int label;
    public final SurahHistoryRepo owner2;
    public SurahHistoryRepo owner;

    public int label2;

    public SurahHistoryContinuation(SurahHistoryRepo owner2, ContinuationBase continuation){
        super(continuation);
        this.owner2 = owner2;
    }



    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit goes on label2, not label, e.g. 2 becomes 0x80000002.
        this.label2 |= Integer.MIN_VALUE;
        return this.owner2.saveSurahHistory(0, this);
    }

}
