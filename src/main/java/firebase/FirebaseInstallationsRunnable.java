/*
 * Runnable that holds a FirebaseInstallations instance and a forceRefresh flag, and on run passes
 * both to one of two static FirebaseInstallations methods chosen by the mode fixed at
 * construction.
 */
package firebase;

import com.google.firebase.installations.FirebaseInstallations;

public final class FirebaseInstallationsRunnable implements Runnable {
    public final int mode;
    public final FirebaseInstallations installations;
    public final boolean forceRefresh;

    public FirebaseInstallationsRunnable(FirebaseInstallations firebaseInstallations, boolean forceRefresh, int mode) {
        super();
        this.mode = mode;
        this.installations = firebaseInstallations;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        FirebaseInstallations firebaseInstallations = this.installations;
        // Mode 0 calls c; every other mode, including negative values, calls b.
        switch(currentMode) {
            case 0: {
                FirebaseInstallations.c(firebaseInstallations, this.forceRefresh);
                return;
            }
            default: {
                FirebaseInstallations.b(firebaseInstallations, this.forceRefresh);
            }
        }
    }
}
