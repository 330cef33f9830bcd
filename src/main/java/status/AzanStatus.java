package status;

import download.AzanDownloadStatus;

/** The azan download statuses as the azan coroutines name them: AzanDownloadStatus's entries. */
public final class AzanStatus {
    public static final Z4.b_2 entries = new Z4.b_2(AzanDownloadStatus.getEntries());

    private AzanStatus() {
    }
}
