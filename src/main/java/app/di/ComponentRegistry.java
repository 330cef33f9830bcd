package app.di;

import app.settings.ScrollEvent;
import app.settings.HomeRetryEvent;

import app.boarding.ComponentHolder;

import app.language.viewmodel.AppOpenAdHolder;
import app.language.viewmodel.BannerAdListener;

import app.paywall.ui.PaywallListener;
import app.paywall.ui.AdErrorCallback;

import app.counter.AdSessionState;

import app.prayer.ui.PrayerEventMarker;

import app.main.lifecycle.MainEvent;

import app.premium.offer.OfferListener;

import component.BindingsProvider;
import scope.ScopedProvider;
import dagger.hilt.internal.GeneratedComponent;

import repository.PurchaseRepository;

import maps.KeyMap;

import builders.UpdateManager;

import checks.FlowCollectKt;

import binding.CalcDialog;

import android.support.v4.media.session.q;

/**
 * One object serves many listener and holder interfaces, each bound to the same module and parent
 * ProviderHolder.
 */
public final class ComponentRegistry implements BindingsProvider, ScopedProvider, GeneratedComponent, AdSessionState, PrayerEventMarker, MainEvent, OfferListener, ScrollEvent, HomeRetryEvent, ComponentHolder, AppOpenAdHolder, BannerAdListener, PaywallListener, AdErrorCallback {
    public final AppModule module;
    public final ProviderHolder parent;
    public final ComponentRegistry self = this;

    public ComponentRegistry(AppModule appModule, ProviderHolder parent) {
        this.module = appModule;
        this.parent = parent;
    }

    // Builds the set of 23 registered keys, each flagged TRUE.
    public final CalcDialog buildServiceMap() {
        // The size hint must be zero or more; 23 matches the number of keys put below.
        FlowCollectKt.checkNonnegative(23, "expectedSize");
        UpdateManager builder = new UpdateManager(23);
        Boolean bool = Boolean.TRUE;
        // Keys are plain strings; a repeated key would replace its entry rather than add one, so
        // the count would fall below 23.
        builder.put("O8.a", bool);
        builder.put("O8.h", bool);
        builder.put("H8.s", bool);
        builder.put("F6.f0", bool);
        builder.put("b7.l0", bool);
        builder.put("c7.x", bool);
        builder.put("e7.Y", bool);
        builder.put("H6.o", bool);
        builder.put("n7.H", bool);
        builder.put("u7.f", bool);
        builder.put("A8.X", bool);
        builder.put("a7.k", bool);
        builder.put("L8.k", bool);
        builder.put("q8.g", bool);
        builder.put("x7.p0", bool);
        builder.put("T6.f", bool);
        builder.put("l8.c", bool);
        builder.put("d7.T", bool);
        builder.put("m8.a", bool);
        builder.put("O8.t", bool);
        builder.put("m7.d", bool);
        builder.put("Y6.m", bool);
        builder.put("A8.p0", bool);
        KeyMap map = builder.build();
        PurchaseRepository repository = new PurchaseRepository(map);
        // The delegate keeps both module and parent so lookups can reach the outer scope.
        q delegate = new q(23, this.module, this.parent);
        // 21 is passed through as given; its meaning is set by CalcDialog.
        return new CalcDialog(21, repository, delegate);
    }
}
