/*
 * Holds a raw list of ids that LogFirebaseEvent checks, locks on and adds to.
 */
package app.data;

import java.util.ArrayList;

public final class DownloadQueue {
    public ArrayList ids;
}
