package app.events

/**
 * Show the reciter picker (SurahViewModel's OpenSelectedQariEvent).
 */
typealias ShowReciterDialogIntent = OpenSelectedQariEvent
