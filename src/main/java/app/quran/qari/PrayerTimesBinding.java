/*
 * Binds the prayer_times layout to typed fields: inflate builds the view tree without attaching
 * it, then bind searches the root for every required id in a fixed order and either builds a
 * PrayerTimesBinding holding them all or throws NullPointerException naming the first id it could
 * not find. Besides the header, date navigation, calculation-method and reminder views, the layout
 * has one row per prayer, each made of a row layout, an icon, a custom text, a time text and a
 * notify toggle. The seven xText fields hold the same objects as the xTime fields, so both names
 * reach one view.
 */
package app.quran.qari;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import free.alquran.holyquran.R;

/** Views of prayer_times, the prayer-times screen's layout. */
public final class PrayerTimesBinding {
    /**
     * The view bind received, cast to FrameLayout; getRoot hands back this same object on every
     * call.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * First id that bind checks, so a layout lacking both ad_frame and any later view is reported
     * as lacking ad_frame only.
     */
    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final TextView locationText;

    /**
     * The field keeps the spelling calender, matching R.id.calender in bind; renaming one without
     * the other breaks the lookup or the compile.
     */
    @NonNull
    public final ImageView calender;

    @NonNull
    public final ImageView optionsButton;

    @NonNull
    public final TextView gregorianText;

    @NonNull
    public final TextView hijriText;

    /**
     * Declared as Button, so a view of another class under iv_previous_day makes the assignment in
     * bind throw ClassCastException instead of the missing-view exception; the same holds for
     * every typed field here.
     */
    @NonNull
    public final Button ivPreviousDay;

    @NonNull
    public final Button ivNextDay;

    @NonNull
    public final TextView nextPrayerText;

    @NonNull
    public final TextView calculationMethodText;

    @NonNull
    public final TextView timezoneText;

    @NonNull
    public final Button calculationMethodButton;

    /**
     * alertLayout and bannerLayout are both LinearLayouts, so the compiler cannot catch them being
     * passed to the constructor in each other's place; only the argument order in bind keeps them
     * apart.
     */
    @NonNull
    public final LinearLayout alertLayout;

    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final RelativeLayout rlReminder;

    @NonNull
    public final ImageView reminderIcon;

    @NonNull
    public final TextView reminderText;

    /**
     * rowRoot and rowHeader are looked up straight from the root by id like every other field, so
     * bind succeeds whether or not they are the parents of the prayer rows.
     */
    @NonNull
    public final LinearLayout rowRoot;

    @NonNull
    public final LinearLayout rowHeader;

    /**
     * Looked up by its own id, dhuhr_label, and a separate view from dhuhrCustomText and dhuhrTime
     * in the Dhuhr row.
     */
    @NonNull
    public final TextView dhuhrLabel;

    /**
     * Each prayer from Tahajjud through Isha has five fields in the same order: row LinearLayout,
     * icon ImageView, custom TextView, time TextView and toggle ImageView; the fields, the
     * constructor parameters and the lookups in bind all keep that order, and adding a row means
     * changing all three together.
     */
    @NonNull
    public final LinearLayout rowTahajjud;

    @NonNull
    public final ImageView iconTahajjud;

    @NonNull
    public final TextView tahajjudCustomText;

    /**
     * Also stored as tahajjudText by the constructor; the two fields always refer to the same
     * TextView.
     */
    @NonNull
    public final TextView tahajjudTime;

    /**
     * The id keeps the spelling toogle_notify_tahajjuad, and bind fails at this lookup unless the
     * layout uses exactly that id; the other toggle ids are spelled differently, so each must be
     * matched on its own.
     */
    @NonNull
    public final ImageView toogleNotifyTahajjuad;

    @NonNull
    public final LinearLayout rowFajr;

    @NonNull
    public final ImageView iconFajr;

    @NonNull
    public final TextView fajrCustomText;

    @NonNull
    public final TextView fajrTime;

    @NonNull
    public final ImageView toogleNotifyFajar;

    @NonNull
    public final LinearLayout rowSunrise;

    @NonNull
    public final ImageView iconSunrise;

    @NonNull
    public final TextView sunriseCustomText;

    @NonNull
    public final TextView sunriseTime;

    @NonNull
    public final ImageView toogleNotifySunrise;

    @NonNull
    public final LinearLayout rowDhuhr;

    @NonNull
    public final ImageView iconDhuhr;

    @NonNull
    public final TextView dhuhrCustomText;

    @NonNull
    public final TextView dhuhrTime;

    @NonNull
    public final ImageView toogleNotifyDhur;

    @NonNull
    public final LinearLayout rowAsr;

    @NonNull
    public final ImageView iconAsr;

    @NonNull
    public final TextView asrCustomText;

    @NonNull
    public final TextView asrTime;

    @NonNull
    public final ImageView toogleNotifyAsr;

    @NonNull
    public final LinearLayout rowMaghrib;

    @NonNull
    public final ImageView iconMaghrib;

    @NonNull
    public final TextView maghribCustomText;

    @NonNull
    public final TextView maghribTime;

    @NonNull
    public final ImageView toogleNotifyMaghrib;

    @NonNull
    public final LinearLayout rowIsha;

    @NonNull
    public final ImageView iconIsha;

    @NonNull
    public final TextView ishaCustomText;

    @NonNull
    public final TextView ishaTime;

    @NonNull
    public final ImageView toogleNotifyIsha;

    // The time views under the names the screen's collector writes them by.
    @NonNull
    public final TextView tahajjudText;
    /**
     * Like tahajjudText, this is not looked up on its own: the constructor assigns it fajrTime, so
     * the layout needs no separate id for it.
     */
    @NonNull
    public final TextView fajrText;
    @NonNull
    public final TextView sunriseText;
    @NonNull
    public final TextView dhuhrText;
    @NonNull
    public final TextView asrText;
    @NonNull
    public final TextView maghribText;
    @NonNull
    public final TextView ishaText;

    /**
     * Private, so instances come only from bind; its 56 parameters are positional and many share a
     * type, so the argument list in bind must follow this order exactly, since two swapped
     * TextViews would still compile and bind the wrong views.
     */
    private PrayerTimesBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adFrame, @NonNull TextView locationText, @NonNull ImageView calender, @NonNull ImageView optionsButton, @NonNull TextView gregorianText, @NonNull TextView hijriText, @NonNull Button ivPreviousDay, @NonNull Button ivNextDay, @NonNull TextView nextPrayerText, @NonNull TextView calculationMethodText, @NonNull TextView timezoneText, @NonNull Button calculationMethodButton, @NonNull LinearLayout alertLayout, @NonNull LinearLayout bannerLayout, @NonNull RelativeLayout rlReminder, @NonNull ImageView reminderIcon, @NonNull TextView reminderText, @NonNull LinearLayout rowRoot, @NonNull LinearLayout rowHeader, @NonNull TextView dhuhrLabel, @NonNull LinearLayout rowTahajjud, @NonNull ImageView iconTahajjud, @NonNull TextView tahajjudCustomText, @NonNull TextView tahajjudTime, @NonNull ImageView toogleNotifyTahajjuad, @NonNull LinearLayout rowFajr, @NonNull ImageView iconFajr, @NonNull TextView fajrCustomText, @NonNull TextView fajrTime, @NonNull ImageView toogleNotifyFajar, @NonNull LinearLayout rowSunrise, @NonNull ImageView iconSunrise, @NonNull TextView sunriseCustomText, @NonNull TextView sunriseTime, @NonNull ImageView toogleNotifySunrise, @NonNull LinearLayout rowDhuhr, @NonNull ImageView iconDhuhr, @NonNull TextView dhuhrCustomText, @NonNull TextView dhuhrTime, @NonNull ImageView toogleNotifyDhur, @NonNull LinearLayout rowAsr, @NonNull ImageView iconAsr, @NonNull TextView asrCustomText, @NonNull TextView asrTime, @NonNull ImageView toogleNotifyAsr, @NonNull LinearLayout rowMaghrib, @NonNull ImageView iconMaghrib, @NonNull TextView maghribCustomText, @NonNull TextView maghribTime, @NonNull ImageView toogleNotifyMaghrib, @NonNull LinearLayout rowIsha, @NonNull ImageView iconIsha, @NonNull TextView ishaCustomText, @NonNull TextView ishaTime, @NonNull ImageView toogleNotifyIsha) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.locationText = locationText;
        this.calender = calender;
        this.optionsButton = optionsButton;
        this.gregorianText = gregorianText;
        this.hijriText = hijriText;
        this.ivPreviousDay = ivPreviousDay;
        this.ivNextDay = ivNextDay;
        this.nextPrayerText = nextPrayerText;
        this.calculationMethodText = calculationMethodText;
        this.timezoneText = timezoneText;
        this.calculationMethodButton = calculationMethodButton;
        this.alertLayout = alertLayout;
        this.bannerLayout = bannerLayout;
        this.rlReminder = rlReminder;
        this.reminderIcon = reminderIcon;
        this.reminderText = reminderText;
        this.rowRoot = rowRoot;
        this.rowHeader = rowHeader;
        this.dhuhrLabel = dhuhrLabel;
        this.rowTahajjud = rowTahajjud;
        this.iconTahajjud = iconTahajjud;
        this.tahajjudCustomText = tahajjudCustomText;
        this.tahajjudTime = tahajjudTime;
        this.toogleNotifyTahajjuad = toogleNotifyTahajjuad;
        this.rowFajr = rowFajr;
        this.iconFajr = iconFajr;
        this.fajrCustomText = fajrCustomText;
        this.fajrTime = fajrTime;
        this.toogleNotifyFajar = toogleNotifyFajar;
        this.rowSunrise = rowSunrise;
        this.iconSunrise = iconSunrise;
        this.sunriseCustomText = sunriseCustomText;
        this.sunriseTime = sunriseTime;
        this.toogleNotifySunrise = toogleNotifySunrise;
        this.rowDhuhr = rowDhuhr;
        this.iconDhuhr = iconDhuhr;
        this.dhuhrCustomText = dhuhrCustomText;
        this.dhuhrTime = dhuhrTime;
        this.toogleNotifyDhur = toogleNotifyDhur;
        this.rowAsr = rowAsr;
        this.iconAsr = iconAsr;
        this.asrCustomText = asrCustomText;
        this.asrTime = asrTime;
        this.toogleNotifyAsr = toogleNotifyAsr;
        this.rowMaghrib = rowMaghrib;
        this.iconMaghrib = iconMaghrib;
        this.maghribCustomText = maghribCustomText;
        this.maghribTime = maghribTime;
        this.toogleNotifyMaghrib = toogleNotifyMaghrib;
        this.rowIsha = rowIsha;
        this.iconIsha = iconIsha;
        this.ishaCustomText = ishaCustomText;
        this.ishaTime = ishaTime;
        this.toogleNotifyIsha = toogleNotifyIsha;
        // The seven xText fields take the xTime parameters already stored above rather than
        // separate lookups, so text set through fajrText shows in the view fajrTime names;
        // removing or retyping an xTime field means changing its alias here as well.
        this.tahajjudText = tahajjudTime;
        this.fajrText = fajrTime;
        this.sunriseText = sunriseTime;
        this.dhuhrText = dhuhrTime;
        this.asrText = asrTime;
        this.maghribText = maghribTime;
        this.ishaText = ishaTime;
    }

    /**
     * Returns the same FrameLayout every time, the one whose descendants all the fields point
     * into.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflater has no container to build the root's LayoutParams from and
     * the root's layout_ attributes in the XML are not applied; the returned root is left
     * detached.
     */
    @NonNull
    public static PrayerTimesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrayerTimesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToRoot false so the call returns the layout's own root, not
        // parent; bind needs that root, and the addView below does the attaching instead.
        View root = inflater.inflate(R.layout.prayer_times, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent; with
            // parent null this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id first and leaves the block by break on null, so id holds the one id that
     * failed when the code after the block runs; findViewById finds views at any depth under
     * rootView, and rootView itself must be a FrameLayout.
     */
    @NonNull
    public static PrayerTimesBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.ad_frame;
            FrameLayout adFrame = rootView.findViewById(id);
            if (adFrame == null) {
                break missingId;
            }
            id = R.id.location_text;
            TextView locationText = rootView.findViewById(id);
            if (locationText == null) {
                break missingId;
            }
            id = R.id.calender;
            ImageView calender = rootView.findViewById(id);
            if (calender == null) {
                break missingId;
            }
            id = R.id.options_button;
            ImageView optionsButton = rootView.findViewById(id);
            if (optionsButton == null) {
                break missingId;
            }
            id = R.id.gregorian_text;
            TextView gregorianText = rootView.findViewById(id);
            if (gregorianText == null) {
                break missingId;
            }
            id = R.id.hijri_text;
            TextView hijriText = rootView.findViewById(id);
            if (hijriText == null) {
                break missingId;
            }
            id = R.id.iv_previous_day;
            Button ivPreviousDay = rootView.findViewById(id);
            if (ivPreviousDay == null) {
                break missingId;
            }
            id = R.id.iv_next_day;
            Button ivNextDay = rootView.findViewById(id);
            if (ivNextDay == null) {
                break missingId;
            }
            id = R.id.next_prayer_text;
            TextView nextPrayerText = rootView.findViewById(id);
            if (nextPrayerText == null) {
                break missingId;
            }
            id = R.id.calculation_method_text;
            TextView calculationMethodText = rootView.findViewById(id);
            if (calculationMethodText == null) {
                break missingId;
            }
            id = R.id.timezone_text;
            TextView timezoneText = rootView.findViewById(id);
            if (timezoneText == null) {
                break missingId;
            }
            id = R.id.calculation_method_button;
            Button calculationMethodButton = rootView.findViewById(id);
            if (calculationMethodButton == null) {
                break missingId;
            }
            id = R.id.alert_layout;
            LinearLayout alertLayout = rootView.findViewById(id);
            if (alertLayout == null) {
                break missingId;
            }
            id = R.id.banner_layout;
            LinearLayout bannerLayout = rootView.findViewById(id);
            if (bannerLayout == null) {
                break missingId;
            }
            // rl_reminder is the only RelativeLayout looked up; changing its class in the layout
            // means changing the field and the constructor parameter type too.
            id = R.id.rl_reminder;
            RelativeLayout rlReminder = rootView.findViewById(id);
            if (rlReminder == null) {
                break missingId;
            }
            id = R.id.reminder_icon;
            ImageView reminderIcon = rootView.findViewById(id);
            if (reminderIcon == null) {
                break missingId;
            }
            id = R.id.reminder_text;
            TextView reminderText = rootView.findViewById(id);
            if (reminderText == null) {
                break missingId;
            }
            id = R.id.row_root;
            LinearLayout rowRoot = rootView.findViewById(id);
            if (rowRoot == null) {
                break missingId;
            }
            id = R.id.row_header;
            LinearLayout rowHeader = rootView.findViewById(id);
            if (rowHeader == null) {
                break missingId;
            }
            id = R.id.dhuhr_label;
            TextView dhuhrLabel = rootView.findViewById(id);
            if (dhuhrLabel == null) {
                break missingId;
            }
            id = R.id.row_tahajjud;
            LinearLayout rowTahajjud = rootView.findViewById(id);
            if (rowTahajjud == null) {
                break missingId;
            }
            id = R.id.icon_tahajjud;
            ImageView iconTahajjud = rootView.findViewById(id);
            if (iconTahajjud == null) {
                break missingId;
            }
            id = R.id.tahajjud_custom_text;
            TextView tahajjudCustomText = rootView.findViewById(id);
            if (tahajjudCustomText == null) {
                break missingId;
            }
            // This one TextView fills both tahajjudTime and, through the constructor,
            // tahajjudText.
            id = R.id.tahajjud_time;
            TextView tahajjudTime = rootView.findViewById(id);
            if (tahajjudTime == null) {
                break missingId;
            }
            id = R.id.toogle_notify_tahajjuad;
            ImageView toogleNotifyTahajjuad = rootView.findViewById(id);
            if (toogleNotifyTahajjuad == null) {
                break missingId;
            }
            id = R.id.row_fajr;
            LinearLayout rowFajr = rootView.findViewById(id);
            if (rowFajr == null) {
                break missingId;
            }
            id = R.id.icon_fajr;
            ImageView iconFajr = rootView.findViewById(id);
            if (iconFajr == null) {
                break missingId;
            }
            id = R.id.fajr_custom_text;
            TextView fajrCustomText = rootView.findViewById(id);
            if (fajrCustomText == null) {
                break missingId;
            }
            // Worked case: if the layout lacks fajr_time, the twenty-eight lookups before it
            // succeed, id is set to R.id.fajr_time, findViewById returns null, and the break skips
            // the remaining lookups and the constructor, so the exception message ends with
            // id/fajr_time.
            id = R.id.fajr_time;
            TextView fajrTime = rootView.findViewById(id);
            if (fajrTime == null) {
                break missingId;
            }
            id = R.id.toogle_notify_fajar;
            ImageView toogleNotifyFajar = rootView.findViewById(id);
            if (toogleNotifyFajar == null) {
                break missingId;
            }
            id = R.id.row_sunrise;
            LinearLayout rowSunrise = rootView.findViewById(id);
            if (rowSunrise == null) {
                break missingId;
            }
            id = R.id.icon_sunrise;
            ImageView iconSunrise = rootView.findViewById(id);
            if (iconSunrise == null) {
                break missingId;
            }
            id = R.id.sunrise_custom_text;
            TextView sunriseCustomText = rootView.findViewById(id);
            if (sunriseCustomText == null) {
                break missingId;
            }
            id = R.id.sunrise_time;
            TextView sunriseTime = rootView.findViewById(id);
            if (sunriseTime == null) {
                break missingId;
            }
            id = R.id.toogle_notify_sunrise;
            ImageView toogleNotifySunrise = rootView.findViewById(id);
            if (toogleNotifySunrise == null) {
                break missingId;
            }
            id = R.id.row_dhuhr;
            LinearLayout rowDhuhr = rootView.findViewById(id);
            if (rowDhuhr == null) {
                break missingId;
            }
            id = R.id.icon_dhuhr;
            ImageView iconDhuhr = rootView.findViewById(id);
            if (iconDhuhr == null) {
                break missingId;
            }
            id = R.id.dhuhr_custom_text;
            TextView dhuhrCustomText = rootView.findViewById(id);
            if (dhuhrCustomText == null) {
                break missingId;
            }
            id = R.id.dhuhr_time;
            TextView dhuhrTime = rootView.findViewById(id);
            if (dhuhrTime == null) {
                break missingId;
            }
            id = R.id.toogle_notify_dhur;
            ImageView toogleNotifyDhur = rootView.findViewById(id);
            if (toogleNotifyDhur == null) {
                break missingId;
            }
            id = R.id.row_asr;
            LinearLayout rowAsr = rootView.findViewById(id);
            if (rowAsr == null) {
                break missingId;
            }
            id = R.id.icon_asr;
            ImageView iconAsr = rootView.findViewById(id);
            if (iconAsr == null) {
                break missingId;
            }
            id = R.id.asr_custom_text;
            TextView asrCustomText = rootView.findViewById(id);
            if (asrCustomText == null) {
                break missingId;
            }
            id = R.id.asr_time;
            TextView asrTime = rootView.findViewById(id);
            if (asrTime == null) {
                break missingId;
            }
            id = R.id.toogle_notify_asr;
            ImageView toogleNotifyAsr = rootView.findViewById(id);
            if (toogleNotifyAsr == null) {
                break missingId;
            }
            id = R.id.row_maghrib;
            LinearLayout rowMaghrib = rootView.findViewById(id);
            if (rowMaghrib == null) {
                break missingId;
            }
            id = R.id.icon_maghrib;
            ImageView iconMaghrib = rootView.findViewById(id);
            if (iconMaghrib == null) {
                break missingId;
            }
            id = R.id.maghrib_custom_text;
            TextView maghribCustomText = rootView.findViewById(id);
            if (maghribCustomText == null) {
                break missingId;
            }
            id = R.id.maghrib_time;
            TextView maghribTime = rootView.findViewById(id);
            if (maghribTime == null) {
                break missingId;
            }
            id = R.id.toogle_notify_maghrib;
            ImageView toogleNotifyMaghrib = rootView.findViewById(id);
            if (toogleNotifyMaghrib == null) {
                break missingId;
            }
            id = R.id.row_isha;
            LinearLayout rowIsha = rootView.findViewById(id);
            if (rowIsha == null) {
                break missingId;
            }
            id = R.id.icon_isha;
            ImageView iconIsha = rootView.findViewById(id);
            if (iconIsha == null) {
                break missingId;
            }
            id = R.id.isha_custom_text;
            TextView ishaCustomText = rootView.findViewById(id);
            if (ishaCustomText == null) {
                break missingId;
            }
            id = R.id.isha_time;
            TextView ishaTime = rootView.findViewById(id);
            if (ishaTime == null) {
                break missingId;
            }
            // Last lookup; once it passes, every required id is present and the constructor call
            // below runs.
            id = R.id.toogle_notify_isha;
            ImageView toogleNotifyIsha = rootView.findViewById(id);
            if (toogleNotifyIsha == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the root given to bind is not a FrameLayout,
            // even if every child was found, because it runs only after all the lookups.
            return new PrayerTimesBinding((FrameLayout) rootView, adFrame, locationText, calender, optionsButton, gregorianText, hijriText, ivPreviousDay, ivNextDay, nextPrayerText, calculationMethodText, timezoneText, calculationMethodButton, alertLayout, bannerLayout, rlReminder, reminderIcon, reminderText, rowRoot, rowHeader, dhuhrLabel, rowTahajjud, iconTahajjud, tahajjudCustomText, tahajjudTime, toogleNotifyTahajjuad, rowFajr, iconFajr, fajrCustomText, fajrTime, toogleNotifyFajar, rowSunrise, iconSunrise, sunriseCustomText, sunriseTime, toogleNotifySunrise, rowDhuhr, iconDhuhr, dhuhrCustomText, dhuhrTime, toogleNotifyDhur, rowAsr, iconAsr, asrCustomText, asrTime, toogleNotifyAsr, rowMaghrib, iconMaghrib, maghribCustomText, maghribTime, toogleNotifyMaghrib, rowIsha, iconIsha, ishaCustomText, ishaTime, toogleNotifyIsha);
        }
        // getResourceName turns the failing int id into its package:type/entry name, so the
        // message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
