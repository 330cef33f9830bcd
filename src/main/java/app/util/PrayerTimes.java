// The prayer-times role of app.prayer.PrayerTimes (its GregorianCalendar[] constructor, formatTime,
// formatRemaining, getPrayerName and formatPrayerTime), on its own.
package app.util;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.notify.TinyDB;
import free.alquran.holyquran.R;

/**
 * One day's prayer times, with the prayer in progress and the next one found from the given now.
 */
public final class PrayerTimes {
    public int currentIndex;
    public final GregorianCalendar currentPrayer;
    public int nextIndex;
    public final GregorianCalendar nextPrayer;
    public GregorianCalendar[] prayerTimes;

    public PrayerTimes(GregorianCalendar gregorianCalendar, GregorianCalendar[] gregorianCalendarArr) {
        this.prayerTimes = gregorianCalendarArr;
        this.nextIndex = 0;
        // Finds the first time strictly after now; an equal time counts as passed. nextIndex can
        // reach 7 and is then used as an index, so the array needs at least 8 entries.
        while (this.nextIndex < 7 && !gregorianCalendar.before(gregorianCalendarArr[this.nextIndex])) {
            this.nextIndex++;
        }
        // Before the first entry, current and next both point at index 0. Example: now between
        // entries 2 and 3 gives next 3, current 2.
        this.currentIndex = this.nextIndex != 0 ? this.nextIndex - 1 : 0;
        this.currentPrayer = gregorianCalendarArr[this.currentIndex];
        this.nextPrayer = gregorianCalendarArr[nextIndex];
    }

    public static String formatTime(Context context, GregorianCalendar gregorianCalendar) {
        DateFormat dateFormat;
        TinyDB instance = TinyDB.getInstance(context);
        String string = instance.getString("time_hour_f");
        // The device zone, the one the prayer times are calculated in.
        TimeZone timeZone = TimeZone.getDefault();
        // "1" selects 24-hour format with a trailing space; "2" and any other value select 12-hour
        // with AM/PM.
        if (string.equals("2")) {
            dateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        } else {
            dateFormat = string.equals("1") ? new SimpleDateFormat("HH:mm ", Locale.getDefault()) : new SimpleDateFormat("hh:mm a", Locale.getDefault());
        }
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(gregorianCalendar.getTime());
    }

    public static String formatRemaining(Context context, GregorianCalendar gregorianCalendar, GregorianCalendar gregorianCalendar2) {
        long j = gregorianCalendar2.getTimeInMillis() - gregorianCalendar.getTimeInMillis();
        long hours = TimeUnit.MILLISECONDS.toHours(j);
        long j2 = 0;
        // Each part is clamped at 0, so a past target yields 00:00:00. Hours are not capped at 24.
        // Example: 3,725,000 ms gives 1, 2 and 5, shown as "01:02:05".
        if (hours < 0) {
            hours = 0;
        }
        long millis = j - TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        if (minutes < 0) {
            minutes = 0;
        }
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis - TimeUnit.MINUTES.toMillis(minutes));
        if (seconds >= 0) {
            j2 = seconds;
        }
        logging.AppLogger.LoggerInstance.log(formatTime(context, gregorianCalendar2) + "-" + formatTime(context, gregorianCalendar) + "=" + hours + ":" + minutes + ":" + j2, new Object[0]);
        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(j2);
    }

    public static String getPrayerName(Context context, int i, GregorianCalendar gregorianCalendar) {
        int i2;
        switch (i) {
            case 0:
            // Index 7 names the same prayer as index 0.
            case 7:
                i2 = R.string.tahajjud;
                break;
            case 1:
                i2 = R.string.fajr;
                break;
            case 2:
                i2 = R.string.sunrise;
                break;
            case 3:
                // Field 7 is the day of the week and 6 is Friday, when Dhuhr is named Juma.
                if (gregorianCalendar.get(7) == 6) {
                    i2 = R.string.juma;
                } else {
                    i2 = R.string.dhuhr;
                }
                break;
            case 4:
                i2 = R.string.asr;
                break;
            case 5:
                i2 = R.string.maghrib;
                break;
            case 6:
                i2 = R.string.isha;
                break;
            default:
                // Resource id 0 makes getString throw, so indices outside 0–7 fail here.
                i2 = 0;
                break;
        }
        return context.getString(i2);
    }

    public static String padTwoDigits(long j) {
        return (j < 10 ? "0" : "") + j;
    }

    public String formatPrayerTime(Context context, int i) {
        if (i < 0 || i >= this.prayerTimes.length) {
            logging.AppLogger.LoggerInstance.warn("index out of range or prayers array is null", new Object[0]);
            // Callers get null rather than an exception for an out-of-range index.
            return null;
        }
        return formatTime(context, this.prayerTimes[i]);
    }
}
