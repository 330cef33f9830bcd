/*
 * Supplies the b_2 object that BookMarkActivity passes to LocaleHelper.getSavedLanguage in
 * attachBaseContext. b() resolves it through h_2.x(owner).a_4.b() with null extras. The
 * constructor ignores qualifier and parameters.
 */
package free.alquran.holyquran.qurandynamicmodule.activities;

import android.content.ComponentCallbacks;

import e.e.d.w.h_2;
import e.h.a.b.b_2;

import h.r.a.a;
import h.r.b.k_2;
import h.r.b.o;

public final class PreferencesProvider extends k_2 implements a {
    public final ComponentCallbacks $owner;

    @Override
    public final Object b() {
        return h_2.x($owner).a_4.b().a(o.a(b_2.class), null, null);
    }

    public PreferencesProvider(ComponentCallbacks owner, k.a.c.l.a qualifier, a parameters) {
        super(0);
        this.$owner = owner;
    }
}
