/*
 * Routes a click on a counter-screen view to one of two activity actions, chosen by an integer
 * code: code 0 goes back through onBackPressed, and any other code opens the time picker.
 */
package app.counter;

import android.view.View;

import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 is told apart, so 1 and any other value behave the
     * same.
     */
    public final int action;
    public final CounterActivtiy activity;

    public ActivityClickListener(CounterActivtiy counterActivtiy, int i) {
        this.action = i;
        this.activity = counterActivtiy;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        CounterActivtiy counterActivtiy = this.activity;
        switch (i) {
            case 0:
                int i2 = CounterActivtiy.DEFAULT_INDEX;
                counterActivtiy.onBackPressed();
                return;
            case 1:
                int i3 = CounterActivtiy.DEFAULT_INDEX;
                counterActivtiy.showTimePicker();
                return;
            default:
                int i4 = CounterActivtiy.DEFAULT_INDEX;
                counterActivtiy.showTimePicker();
                return;
        }
    }
}
