/*
 * Sends a tapped prayer-time row to the screen's view model as an OnPrayerRowClicked event. The
 * action code fixed at construction selects the prayer and the view whose text goes with it. Codes
 * come in pairs for each prayer, with 0 and 5 both meaning Tahajjud. Every code outside 0 to 12
 * falls into the Asr default, so a click never passes without sending an event. The view model is
 * fetched from the activity on every click rather than held here.
 */
package app.prayer.ui;

import android.view.View;

import app.prayer.model.PrayerType;
import app.quran.qari.PrayerTimesBinding;
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain;

public final class PrayerTimeClickListener implements View.OnClickListener {

    /**
     * Action code that picks the prayer and the time view; for example, 6 and 7 both send FAJR
     * with the Fajr time text.
     */
    public final int action;
    /**
     * Activity that supplies the view model through getMainViewModel each time a row is clicked.
     */
    public final CleanPrayerTimesMain activity;
    /**
     * Binding whose time views provide the text sent with each event.
     */
    public final PrayerTimesBinding binding;

    public PrayerTimeClickListener(CleanPrayerTimesMain cleanPrayerTimesMain, PrayerTimesBinding prayerTimesBinding, int action) {
        this.action = action;
        this.activity = cleanPrayerTimesMain;
        this.binding = prayerTimesBinding;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            // Codes 0 and 5 send TAHAJJUD together with the text currently shown in tahajjudTime.
            case 0:
                boolean flag = CleanPrayerTimesMain.sharedFlag;
                PrayerTimesViewModel viewModel = this.activity.getMainViewModel();
                // toString takes a String snapshot of the displayed text, so later changes to the
                // view do not change the event already sent.
                OnPrayerRowClicked onPrayerRowClicked = new OnPrayerRowClicked(PrayerType.TAHAJJUD, this.binding.tahajjudTime.getText().toString());
                viewModel.onEvent(onPrayerRowClicked);
                return;
            // Codes 1 and 2 send MAGHRIB together with the text currently shown in maghribTime.
            case 1:
                boolean flag2 = CleanPrayerTimesMain.sharedFlag;
                PrayerTimesViewModel viewModel2 = this.activity.getMainViewModel();
                OnPrayerRowClicked onPrayerRowClicked2 = new OnPrayerRowClicked(PrayerType.MAGHRIB, this.binding.maghribTime.getText().toString());
                viewModel2.onEvent(onPrayerRowClicked2);
                return;
            case 2:
                boolean flag3 = CleanPrayerTimesMain.sharedFlag;
                PrayerTimesViewModel viewModel3 = this.activity.getMainViewModel();
                OnPrayerRowClicked onPrayerRowClicked3 = new OnPrayerRowClicked(PrayerType.MAGHRIB, this.binding.maghribTime.getText().toString());
                viewModel3.onEvent(onPrayerRowClicked3);
                return;
            // Codes 3 and 4 send ISHA together with the text currently shown in ishaTime.
            case 3:
                boolean flag4 = CleanPrayerTimesMain.sharedFlag;
                PrayerTimesViewModel viewModel4 = this.activity.getMainViewModel();
                OnPrayerRowClicked onPrayerRowClicked4 = new OnPrayerRowClicked(PrayerType.ISHA, this.binding.ishaTime.getText().toString());
                viewModel4.onEvent(onPrayerRowClicked4);
                return;
            case 4:
                boolean flag5 = CleanPrayerTimesMain.sharedFlag;
                PrayerTimesViewModel viewModel5 = this.activity.getMainViewModel();
                OnPrayerRowClicked onPrayerRowClicked5 = new OnPrayerRowClicked(PrayerType.ISHA, this.binding.ishaTime.getText().toString());
                viewModel5.onEvent(onPrayerRowClicked5);
                return;
            case 5:
                boolean flag6 = CleanPrayerTimesMain.sharedFlag;
                PrayerTimesViewModel viewModel6 = this.activity.getMainViewModel();
                OnPrayerRowClicked onPrayerRowClicked6 = new OnPrayerRowClicked(PrayerType.TAHAJJUD, this.binding.tahajjudTime.getText().toString());
                viewModel6.onEvent(onPrayerRowClicked6);
                return;
            // Codes 6 and 7 send FAJR together with the text currently shown in fajrTime.
            case 6:
                boolean flag7 = CleanPrayerTimesMain.sharedFlag;
                PrayerTimesViewModel viewModel7 = this.activity.getMainViewModel();
                OnPrayerRowClicked onPrayerRowClicked7 = new OnPrayerRowClicked(PrayerType.FAJR, this.binding.fajrTime.getText().toString());
                viewModel7.onEvent(onPrayerRowClicked7);
                return;
            case 7:
                boolean flag8 = CleanPrayerTimesMain.sharedFlag;
                PrayerTimesViewModel viewModel8 = this.activity.getMainViewModel();
                OnPrayerRowClicked onPrayerRowClicked8 = new OnPrayerRowClicked(PrayerType.FAJR, this.binding.fajrTime.getText().toString());
                viewModel8.onEvent(onPrayerRowClicked8);
                return;
            // Codes 8 and 9 send SUNRISE together with the text currently shown in sunriseTime.
            case 8:
                boolean flag9 = CleanPrayerTimesMain.sharedFlag;
                PrayerTimesViewModel viewModel9 = this.activity.getMainViewModel();
                OnPrayerRowClicked onPrayerRowClicked9 = new OnPrayerRowClicked(PrayerType.SUNRISE, this.binding.sunriseTime.getText().toString());
                viewModel9.onEvent(onPrayerRowClicked9);
                return;
            case 9:
                boolean flag10 = CleanPrayerTimesMain.sharedFlag;
                PrayerTimesViewModel viewModel10 = this.activity.getMainViewModel();
                OnPrayerRowClicked onPrayerRowClicked10 = new OnPrayerRowClicked(PrayerType.SUNRISE, this.binding.sunriseTime.getText().toString());
                viewModel10.onEvent(onPrayerRowClicked10);
                return;
            // Codes 10 and 11 send DHUHR together with the text currently shown in dhuhrTime.
            case 10:
                boolean flag11 = CleanPrayerTimesMain.sharedFlag;
                PrayerTimesViewModel viewModel11 = this.activity.getMainViewModel();
                OnPrayerRowClicked onPrayerRowClicked11 = new OnPrayerRowClicked(PrayerType.DHUHR, this.binding.dhuhrTime.getText().toString());
                viewModel11.onEvent(onPrayerRowClicked11);
                return;
            case 11:
                boolean flag12 = CleanPrayerTimesMain.sharedFlag;
                PrayerTimesViewModel viewModel12 = this.activity.getMainViewModel();
                OnPrayerRowClicked onPrayerRowClicked12 = new OnPrayerRowClicked(PrayerType.DHUHR, this.binding.dhuhrTime.getText().toString());
                viewModel12.onEvent(onPrayerRowClicked12);
                return;
            // Code 12 sends ASR with the asrTime text. The default below sends the same event, so
            // codes such as 13 or -1 also end up as ASR.
            case 12:
                boolean flag13 = CleanPrayerTimesMain.sharedFlag;
                PrayerTimesViewModel viewModel13 = this.activity.getMainViewModel();
                OnPrayerRowClicked onPrayerRowClicked13 = new OnPrayerRowClicked(PrayerType.ASR, this.binding.asrTime.getText().toString());
                viewModel13.onEvent(onPrayerRowClicked13);
                return;
            default:
                boolean flag14 = CleanPrayerTimesMain.sharedFlag;
                PrayerTimesViewModel viewModel14 = this.activity.getMainViewModel();
                OnPrayerRowClicked onPrayerRowClicked14 = new OnPrayerRowClicked(PrayerType.ASR, this.binding.asrTime.getText().toString());
                viewModel14.onEvent(onPrayerRowClicked14);
                return;
        }
    }
}
