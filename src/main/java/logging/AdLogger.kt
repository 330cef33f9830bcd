package logging

import android.content.Context
import android.util.Log

/**
 * Ad log lines and event names, plus the small string builders the generated toString and error
 * messages use.
 *
 * Ad lines read "name_adType message" (the separator is passed in, "_" everywhere); event names
 * read "name_adType_suffix", the form AppOpenAdManager builds by hand.
 */
object AdLogger {

    private const val EVENT_TAG = "AdEvents"

    @JvmStatic
    fun logFormatted(adType: Any?, name: String, separator: String, message: String, tag: String) {
        Log.d(tag, name + separator + adType + message)
    }

    @JvmStatic
    fun logAdEvent(adType: Any?, name: String, separator: String, message: String, tag: String) =
        logFormatted(adType, name, separator, message, tag)

    @JvmStatic
    fun logRequest(adType: Any?, name: String, separator: String, message: String, tag: String) =
        logFormatted(adType, name, separator, message, tag)

    @JvmStatic
    fun logMessage(adType: Any?, name: String, separator: String, message: String, tag: String) =
        logFormatted(adType, name, separator, message, tag)

    /** Only the event name is logged; the context is kept for the callers' shape. */
    @JvmStatic
    fun logEvent(context: Context, name: String, separator: String, suffix: String, adType: Any?) {
        Log.d(EVENT_TAG, eventName(name, separator, suffix, adType))
    }

    @JvmStatic
    fun trackEvent(context: Context, name: String, separator: String, suffix: String, adType: Any?) =
        logEvent(context, name, separator, suffix, adType)

    private fun eventName(name: String, separator: String, suffix: String, adType: Any?): String =
        name + separator + adType + suffix

    @JvmStatic
    fun join(first: String, second: Any?): String = first + second

    @JvmStatic
    fun concat(first: String, second: Any?): String = first + second

    @JvmStatic
    fun f(first: String, second: Any?, third: String): String = first + second + third

    @JvmStatic
    fun format(first: String, second: Any?, third: String): String = first + second + third

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, end: String): String =
        builder.append(value).append(end).toString()

    /** The error for a list that had to be empty; it names the first element left. */
    @JvmStatic
    fun errorFor(remaining: Iterator<*>): IllegalStateException =
        IllegalStateException("Expected no elements, found " + remaining.next())
}
