/*
 * Broadcast receiver that tracks network state and reacts to changes in one of two modes, chosen
 * by kind. For kind 0 it asks ConnectivityManager for the active network and calls q() on the
 * target's adState only when the state goes from disconnected to connected. Otherwise it calls a()
 * on the target and calls b(true) or b(false) when that result differs from the last stored one.
 */
package channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.firestore.remote.g_2;

public final class ConnectivityReceiver extends BroadcastReceiver {
    // 0: notifies an AdLoadCount, otherwise: a firestore g_2 monitor
    public final int kind;
    /**
     * Last state seen, starting false, so a first broadcast while online counts as a change and
     * triggers the notification in both modes.
     */
    public boolean connected;
    public final Object target;

    public ConnectivityReceiver(Object obj, int i2) {
        this.kind = i2;
        this.connected = false;
        this.target = obj;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                boolean z2 = this.connected;
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                this.connected = true;
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    this.connected = false;
                }
                if (this.connected && !z2) {
                    ((AdLoadCount) this.target).adState.q();
                    break;
                }
                break;
            default:
                g_2 streamInternal = (g_2) this.target;
                boolean a2 = streamInternal.a();
                if (streamInternal.a() && !this.connected) {
                    streamInternal.b(true);
                } else if (!a2 && this.connected) {
                    streamInternal.b(false);
                }
                this.connected = a2;
                break;
        }
    }
}
