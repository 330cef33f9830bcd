package search

/**
 * Injected into the splash screen as its ad status; the module builds one with no arguments
 * (provider 23) and keeps a single instance.
 */
class SearchAdapter
