package app.ui.event

import app.home.ViewAction

/** The home's state was loaded once its view was set up (RamadanCalendarAction sends it last). */
object HomeCreatedEvent : ViewAction()
