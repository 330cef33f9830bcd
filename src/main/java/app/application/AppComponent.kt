package app.application

import android.content.Context

/**
 * The application context the singleton graph is built around; every binding that needs a
 * Context reads it from here.
 */
class AppComponent(@JvmField val context: Context)
