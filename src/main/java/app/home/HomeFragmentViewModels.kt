package app.home

import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment

/** The home's view model, under the getter name SubscriptionStateObserver calls. */
fun CleanFirstFragment.getPrayerViewModel(): HomeViewModel = prayerViewModel
