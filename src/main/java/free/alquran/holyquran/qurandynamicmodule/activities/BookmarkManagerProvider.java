/*
 * Supplies BookMarkActivity's PurchaseStore. b() passes the stored owner and PurchaseStore's class
 * to h_2.y with null extras. The constructor keeps only the owner and ignores qualifier and
 * parameters.
 */
package free.alquran.holyquran.qurandynamicmodule.activities;

import d.q.a0;

import e.e.d.w.h_2;

import free.alquran.holyquran.viewmodel.PurchaseStore;

import h.r.a.a;
import h.r.b.k_2;
import h.r.b.o;

public final class BookmarkManagerProvider extends k_2 implements a {
    public final a0 $owner;

    @Override
    public Object b() {
        return h_2.y($owner, o.a(PurchaseStore.class), null, null);
    }

    public BookmarkManagerProvider(a0 owner, k.a.c.l.a qualifier, a parameters) {
        super(0);
        this.$owner = owner;
    }
}
