/*
 * Carries the saved state of a suspended startDownload call; invokeSuspend stores the value it is
 * resumed with and calls startDownload again, passing this object.
 */
package app.data;

import coroutines.ContinuationBase;

import free.alquran.holyquran.misc.SurahDownloadItem;

/** Continuation state for {@link SurahDownloader#startDownload}. */
public final class DownloadContinuation extends ContinuationBase {

    public Object result;

    public int label;
    public SurahDownloader owner;
    public String surahId;
    public SurahDownloadItem item;
    public final SurahDownloader owner2;
    public int label2;

    public DownloadContinuation(SurahDownloader owner , ContinuationBase continuation){
        super(continuation);
        this.owner2 = owner;
    }


    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;

        // The sign bit of label2 is set before re-entry, e.g. 3 becomes 0x80000003.
        this.label2 |= Integer.MIN_VALUE;

        return this.owner2.startDownload(null, null, this);
    }

}
