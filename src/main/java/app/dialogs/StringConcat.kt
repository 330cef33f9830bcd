package app.dialogs

/**
 * java.lang.String.concat, which the option dialog's "Missing required view" messages call and the
 * Android String the build compiles against does not show to Kotlin: [str] appended to this.
 */
internal fun String.concat(str: String): String = this + str
