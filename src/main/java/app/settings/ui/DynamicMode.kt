package app.settings.ui

/**
 * How the settings pager gets its adapter; DYNAMIC rebuilds it from the state's page list.
 */
enum class DynamicMode {
    DYNAMIC
}
