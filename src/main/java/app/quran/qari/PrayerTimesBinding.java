package app.quran.qari;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import free.alquran.holyquran.R;

/** Views of prayer_times, the prayer-times screen's layout. */
public final class PrayerTimesBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView gregorianText;

    @NonNull
    public final TextView hijriText;

    @NonNull
    public final TextView tahajjudTime;

    @NonNull
    public final TextView fajrTime;

    @NonNull
    public final TextView sunriseTime;

    @NonNull
    public final TextView dhuhrTime;

    @NonNull
    public final TextView asrTime;

    @NonNull
    public final TextView maghribTime;

    @NonNull
    public final TextView ishaTime;

    @NonNull
    public final Button ivPreviousDay;

    @NonNull
    public final Button ivNextDay;

    @NonNull
    public final TextView nextPrayerText;

    @NonNull
    public final TextView calculationMethodText;

    @NonNull
    public final Button calculationMethodButton;

    private PrayerTimesBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adFrame, @NonNull TextView locationText, @NonNull TextView gregorianText, @NonNull TextView hijriText, @NonNull TextView tahajjudTime, @NonNull TextView fajrTime, @NonNull TextView sunriseTime, @NonNull TextView dhuhrTime, @NonNull TextView asrTime, @NonNull TextView maghribTime, @NonNull TextView ishaTime, @NonNull Button ivPreviousDay, @NonNull Button ivNextDay, @NonNull TextView nextPrayerText, @NonNull TextView calculationMethodText, @NonNull Button calculationMethodButton) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.locationText = locationText;
        this.gregorianText = gregorianText;
        this.hijriText = hijriText;
        this.tahajjudTime = tahajjudTime;
        this.fajrTime = fajrTime;
        this.sunriseTime = sunriseTime;
        this.dhuhrTime = dhuhrTime;
        this.asrTime = asrTime;
        this.maghribTime = maghribTime;
        this.ishaTime = ishaTime;
        this.ivPreviousDay = ivPreviousDay;
        this.ivNextDay = ivNextDay;
        this.nextPrayerText = nextPrayerText;
        this.calculationMethodText = calculationMethodText;
        this.calculationMethodButton = calculationMethodButton;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrayerTimesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrayerTimesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.prayer_times, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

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
            id = R.id.tahajjud_time;
            TextView tahajjudTime = rootView.findViewById(id);
            if (tahajjudTime == null) {
                break missingId;
            }
            id = R.id.fajr_time;
            TextView fajrTime = rootView.findViewById(id);
            if (fajrTime == null) {
                break missingId;
            }
            id = R.id.sunrise_time;
            TextView sunriseTime = rootView.findViewById(id);
            if (sunriseTime == null) {
                break missingId;
            }
            id = R.id.dhuhr_time;
            TextView dhuhrTime = rootView.findViewById(id);
            if (dhuhrTime == null) {
                break missingId;
            }
            id = R.id.asr_time;
            TextView asrTime = rootView.findViewById(id);
            if (asrTime == null) {
                break missingId;
            }
            id = R.id.maghrib_time;
            TextView maghribTime = rootView.findViewById(id);
            if (maghribTime == null) {
                break missingId;
            }
            id = R.id.isha_time;
            TextView ishaTime = rootView.findViewById(id);
            if (ishaTime == null) {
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
            id = R.id.calculation_method_button;
            Button calculationMethodButton = rootView.findViewById(id);
            if (calculationMethodButton == null) {
                break missingId;
            }
            return new PrayerTimesBinding((FrameLayout) rootView, adFrame, locationText, gregorianText, hijriText, tahajjudTime, fajrTime, sunriseTime, dhuhrTime, asrTime, maghribTime, ishaTime, ivPreviousDay, ivNextDay, nextPrayerText, calculationMethodText, calculationMethodButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
