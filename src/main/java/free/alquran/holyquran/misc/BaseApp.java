/*
 * Application subclass that patches class loading in attachBaseContext, which Android calls before
 * onCreate, and then in onCreate sets up the rest of the app. onCreate lifts StrictMode thread
 * checks, registers one global dependency-injection context, creates and stores its root scope,
 * applies the app's declarations and starts the container. Firebase is then initialized, two
 * logger entries are registered and an ab.d_2 is built from the app_open string.
 */
package free.alquran.holyquran.misc;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;
import android.util.Log;

import androidx.appcompat.widget.l4_2;

import com.google.firebase.FirebaseApp;

import d3.h_2;

import e.p0_2;
import e.p_2;

import free.alquran.holyquran.R$string;

import gg.d_2;

import j1.b_2;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

import n2.i_2;

import q4.c_2;

import q6.e_2;

import s0.r_2;

import xf.a_2;

import yd.g_2;

public final class BaseApp extends Application {
    @Override
    public final void attachBaseContext(Context base) {
        g_2.h(base, "base");
        super.attachBaseContext(base);
        HashSet hashSet = b_2.a;
        String str = "install done";
        Log.i("MultiDex", "Installing application");
        // When b_2.b is true, no patching is attempted and only the final log message differs.
        if (b_2.b) {
            str = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    // A test Context can throw here, and that case is handled like a missing
                    // ApplicationInfo.
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex", "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.", e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex", "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    // The early return also skips the closing log line.
                    return;
                } else {
                    b_2.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                }
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any failure, including one from b_2.b(...), stops startup with an unchecked
                // exception that keeps only the cause's message.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
        Log.i("MultiDex", str);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // permitAll removes StrictMode thread checks for the rest of startup.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        p0_2 lambdaGroup = p_2.a;
        int widgetConstant = l4_2.a;
        r_2 appDeclaration = new r_2(this, 8);
        a_2 globalContext = new a_2();

        // Start the dependency injection context; only one may be active
        synchronized (c_2.f) {
            // The check and the assignment share one lock, so two concurrent starts cannot both
            // succeed.
            if (c_2.e != null) {
                String message = "A KoinContext is already started".toString();
                throw new IllegalStateException(message);
            }
            c_2.e = globalContext;
        }
        wf.b_2 koinApplication = new wf.b_2();
        h_2 scopeRegistry = (h_2) koinApplication.a.a;
        scopeRegistry.getClass();
        HashSet definitions = new HashSet<>();
        dg.a_2 rootQualifier = eg.b_2.d;
        // The root scope is built before appDeclaration runs, so declarations have a scope
        // registered to attach to.
        eg.b_2 rootScope = new eg.b_2(rootQualifier, true, definitions);
        ((HashMap) scopeRegistry.b).put(rootQualifier.a, rootScope);
        // The root scope is kept both in the map under rootQualifier.a and as the registry's
        // current root.
        scopeRegistry.d = rootScope;
        c_2.f(koinApplication);
        appDeclaration.invoke(koinApplication);
        i_2 koin = koinApplication.a;
        // If the logger's level check c(1) passes, the work in wf.a_2 is timed and the elapsed
        // milliseconds are logged; otherwise koin.f() is called directly.
        if (((ag.a_2) koin.c).c(1)) {
            double duration = e_2.v(new wf.a_2(koinApplication, 0));
            ((ag.a_2) koin.c).a("instances started in " + duration + " ms");
        } else {
            koin.f();
        }

        FirebaseApp.initializeApp(this);
        gg.b_2 logger = d_2.a;
        logger.i(new yb.d_2());
        logger.i(new gg.a_2());
        String string = getString(R$string.app_open);
        g_2.g(string, "getString(...)");
        // The new object is not stored in any field or variable.
        new ab.d_2(this, string);
    }
}
