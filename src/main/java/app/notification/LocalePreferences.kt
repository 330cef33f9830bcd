package app.notification

/**
 * The permission checker that the recitation screen takes (RecitationViewModel's
 * permissionChecker); one instance is shared through the graph.
 */
class LocalePreferences
