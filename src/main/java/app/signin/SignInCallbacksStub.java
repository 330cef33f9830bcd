/*
 * Handles incoming Binder transactions for the ISignInCallbacks descriptor. Each known transaction
 * code has its arguments read from the data parcel, but only code 8 reaches a method,
 * onAuthResult, which subclasses supply. Codes 3, 4, 6, 7 and 9 read their values and then ignore
 * them.
 */
package app.signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends zab implements SignInCallbacks {
    public SignInCallbacksStub() {
        // The descriptor string identifies the interface these transactions belong to, and zab
        // receives it when the stub is built.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean zaa(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 3:
                // The ConnectionResult and zaa values are read only to consume them from the
                // parcel. Neither is passed on.
                ConnectionResult connectionResult = (ConnectionResult) zac.zaa(data, ConnectionResult.CREATOR);
                zaa authResult = (zaa) zac.zaa(data, zaa.CREATOR);
                zac.zab(data);
                break;
            case 4:
                Status status = (Status) zac.zaa(data, Status.CREATOR);
                zac.zab(data);
                break;
            case 6:
                Status status2 = (Status) zac.zaa(data, Status.CREATOR);
                zac.zab(data);
                break;
            case 7:
                Status status3 = (Status) zac.zaa(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) zac.zaa(data, GoogleSignInAccount.CREATOR);
                zac.zab(data);
                break;
            case 8:
                zak response = (zak) zac.zaa(data, zak.CREATOR);
                zac.zab(data);
                // Only case 8 dispatches. The zak value is read with its CREATOR and handed to the
                // subclass.
                onAuthResult(response);
                break;
            case 9:
                zag info = (zag) zac.zaa(data, zag.CREATOR);
                zac.zab(data);
                break;
            default:
                // Unknown codes return false without writing a reply, leaving the transaction to
                // other handling.
                return false;
        }
        // Every handled code, including the ones that ignore their data, writes an empty exception
        // header and reports success.
        reply.writeNoException();
        return true;
    }
}
