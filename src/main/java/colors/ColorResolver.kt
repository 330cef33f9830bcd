package colors

/**
 * The files that name ColorResolver from colors (such as LanguagesActivity) get androidx.core.content.ContextCompat.
 */
typealias ColorResolver = androidx.core.content.ContextCompat
