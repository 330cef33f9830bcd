/*
 * Completes a TaskCompletionSource with an entry's installation id once the entry is unregistered,
 * registered or errored.
 */
package firebase;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class InstallationIdResultHandler implements InstallationStateCallback {
    public final TaskCompletionSource completionSource;

    public InstallationIdResultHandler(TaskCompletionSource completionSource) {
        super();
        this.completionSource = completionSource;
    }

    @Override
    public final boolean handleEntry(PersistedInstallationEntry persistedInstallationEntry) {
        // Any other state returns false without touching the source.
        if(!persistedInstallationEntry.isUnregistered()) {
            if(!persistedInstallationEntry.isRegistered()) {
                if(!persistedInstallationEntry.isErrored()) {
                    return false;
                }
            }
        }

        // trySetResult keeps only the first value; later calls leave it unchanged.
        this.completionSource.trySetResult(persistedInstallationEntry.getFirebaseInstallationId());
        return true;
    }

    @Override
    public final boolean handleException(Exception exception) {
        // Exceptions are not consumed: false is returned and the source stays as it was.
        return false;
    }
}
