package quran.app.ui.animation;

import android.view.animation.Animation;

import free.alquran.holyquran.misc.ToolDotProgress;

/** Moves a {@link ToolDotProgress}'s active dot one place on each repeat of its animation. */
public final class DotProgressAnimationListener implements Animation.AnimationListener {
    private final ToolDotProgress view;

    public DotProgressAnimationListener(ToolDotProgress view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        view.activeDot = (view.activeDot + 1) % view.dotCount;
    }
}
