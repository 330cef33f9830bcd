package localization

import android.content.Context

/**
 * Remote texts may name a string resource of the app instead of carrying the text itself; such a
 * name is replaced by the resource in the context's language, any other text is shown as given.
 */
object LocalizedText {
    fun localize(context: Context, text: String): String {
        val id = context.resources.getIdentifier(text, "string", context.packageName)
        return if (id != 0) context.getString(id) else text
    }
}
