package app.settings.ui

import free.alquran.holyquran.architecture.presentation.main.ActivityHost

/** The marker of the activity that hosts the home screens, under the name the settings code uses. */
typealias AdsContext = ActivityHost
