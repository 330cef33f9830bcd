package app.home

import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment

/** Asks for the location permission as the sheet's location row does (HomeClickListener 12). */
fun CleanFirstFragment.requestLocationPermission() = HomeClickListener(this, 12).onClick(null)
