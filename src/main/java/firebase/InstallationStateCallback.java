/*
 * Callback contract for installation entries and exceptions, each answered with a boolean.
 */
package firebase;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface InstallationStateCallback {
    boolean handleEntry(PersistedInstallationEntry entry);

    boolean handleException(Exception exception);
}
