/*
 * Moves the owning HijriCalendarDialog one month back or forward on a click. With any other tag it
 * calls the dialog's l(false, false). The dialog's month and year fields are changed in place
 * first, and showMonth is then called with the new pair, so the fields and the page shown stay in
 * step. Months run from 1 to 12, and stepping past either end wraps the month and moves the year
 * by one.
 */
package app.premium

import android.content.Context
import android.view.View
import kotlin.text.Regex
import logging.AppLogger

class CalendarNavClickListener(
    private val owner: HijriCalendarDialog,
    private val tag: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (tag) {
            0 -> {
                val calendarDialog = owner
                // Going back, the month is stored already decremented before the range check, so
                // month 1 becomes 0 and takes the wrap branch; e.g. month 1, year 100 ends as
                // month 12, year 99 and showMonth(12, 99) is called.
                val month = calendarDialog.month - 1
                calendarDialog.month = month
                if (month < 1) {
                    calendarDialog.month = 12
                    calendarDialog.showMonth(12, --calendarDialog.year)
                } else {
                    calendarDialog.showMonth(month, calendarDialog.year)
                }
            }
            1 -> {
                val calendarDialog2 = owner
                // Going forward, the pre-increment writes the new month to the dialog before the
                // test; e.g. month 12, year 100 becomes month 1, year 101.
                if (++calendarDialog2.month >= 13) {
                    calendarDialog2.month = 1
                    calendarDialog2.showMonth(1, ++calendarDialog2.year)
                } else {
                    val logger = AppLogger.LoggerInstance
                    // The year text is built only for the log line; with no context it stays null
                    // and the log reads "Year null", while the month is still shown.
                    val context: Context? = calendarDialog2.context
                    val yearText: String?
                    if (context != null) {
                        var number = calendarDialog2.year.toString()
                        // Arabic-Indic digits are turned into ASCII digits when the display language is Arabic
                        try {
                            if (context.resources.configuration.locale.displayLanguage ==
                                "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"
                            ) {
                                var converted = Regex("\u0660").replace(number, "0")
                                converted = Regex("\u0661").replace(converted, "1")
                                converted = Regex("\u0662").replace(converted, "2")
                                converted = Regex("\u0663").replace(converted, "3")
                                converted = Regex("\u0664").replace(converted, "4")
                                converted = Regex("\u0665").replace(converted, "5")
                                converted = Regex("\u0666").replace(converted, "6")
                                converted = Regex("\u0667").replace(converted, "7")
                                converted = Regex("\u0668").replace(converted, "8")
                                number = Regex("\u0669").replace(converted, "9")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        yearText = number
                    } else {
                        yearText = null
                    }
                    logger.log("Year " + yearText)
                    calendarDialog2.showMonth(calendarDialog2.month, calendarDialog2.year)
                }
            }
            else -> owner.l(false, false)
        }
    }
}
