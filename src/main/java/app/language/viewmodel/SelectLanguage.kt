/*
 * Intent that asks for a language by its code; equality and hashing depend only on the code
 * string.
 */
package app.language.viewmodel

import logging.AdLogger

data class SelectLanguage(
    val code: String,
) : LanguageIntent {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SelectLanguage) {
            return false
        }

        // Codes compare by value, so two separately built intents for the same code are equal.
        if (code != other.code) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString(): String {
        return AdLogger.f("SelectLanguage(code=", code, ")")
    }
}
