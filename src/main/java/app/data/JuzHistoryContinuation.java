package app.data;

import coroutines.ContinuationBase;

/** Continuation state for {@link JuzHistoryRepository#saveJuzHistory}. */
public final class JuzHistoryContinuation extends ContinuationBase {

    public Object result;

    public int label;
    public JuzHistoryRepository owner;
    public final JuzHistoryRepository owner2;

    public int label2;

    public JuzHistoryContinuation(JuzHistoryRepository owner2, ContinuationBase continuation){
        super(continuation);
        this.owner2 = owner2;
    }



    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // label gets the sign bit, e.g. 2 becomes 0x80000002, so saveJuzHistory resumes rather
        // than starting again.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.saveJuzHistory(0, this);
    }

}
