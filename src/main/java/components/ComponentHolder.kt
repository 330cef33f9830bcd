package components

import dagger.hilt.internal.GeneratedComponentManager

/**
 * Implemented by the application and the screens that own a generated component; callers test
 * for it (e.g. `application is ComponentHolder`) before asking for the component.
 */
interface ComponentHolder : GeneratedComponentManager<Any?>
