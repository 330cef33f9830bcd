/*
 * Kotlin no-argument callback that toggles the counter screen's loading view through the
 * activity's binding: code 0 shows it and any other code hides it. It always returns Unit, so it
 * can be passed wherever a Function0 is expected.
 */
package app.counter;

import android.view.View;

import free.alquran.holyquran.databinding.ActivityCounterActivtiyBinding;

import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdLoadListener implements Function0 {
    public final int action;
    public final CounterActivtiy activity;

    public AdLoadListener(CounterActivtiy counterActivtiy, int i) {
        this.action = i;
        this.activity = counterActivtiy;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                ActivityCounterActivtiyBinding shownBinding = this.activity.getBinding();
                // A null binding or loading view leaves the screen unchanged, and the callback
                // still returns Unit.
                if (shownBinding == null)
                    break;
                View view = shownBinding.loadingView;
                if (view == null)
                    break;
                // 0 is View.VISIBLE.
                view.setVisibility(0);
                break;
            default:
                ActivityCounterActivtiyBinding hiddenBinding = this.activity.getBinding();
                if (hiddenBinding == null)
                    break;
                View view2 = hiddenBinding.loadingView;
                if (view2 == null)
                    break;
                // 8 is View.GONE, which hides the view and also removes its space from the layout.
                view2.setVisibility(8);
                break;
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
