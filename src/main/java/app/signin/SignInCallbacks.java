/*
 * Defines a Binder interface with one sign-in callback, onAuthResult, which receives a zak value.
 */
package app.signin;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void onAuthResult(zak response);
}
