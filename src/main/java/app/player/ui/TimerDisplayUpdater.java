/*
 * Coroutine step that shows a countdown as mm:ss in the player's txtTimer, driven by each emitted
 * TimerPlayerModel. For every emission it first runs a PermissionRequestLambda through
 * ActivityUtils.runIfAttached, with a flag saying whether a model arrived. It then sets the
 * label's visibility, and finally writes the text or hides the label. A null model means there is
 * no timer.
 */
package app.player.ui;

import android.widget.TextView;

import kotlin.ResultKt;
import app.session2.StringFormatter;
import app.quran.qari.AudioPlayerBinding;
import kotlin.coroutines.Continuation;
import free.alquran.holyquran.newmusicplayer.model.TimerPlayerModel;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.util3.ActivityUtils;
import app.util3.ViewUtils;

public final class TimerDisplayUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the value emitted for this run. Null is a valid value and means there is no timer.
     */
    public Object timer;
    public final AudioPlayerFragment fragment;

    public TimerDisplayUpdater(AudioPlayerFragment audioPlayerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = audioPlayerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TimerDisplayUpdater timerDisplayUpdater = new TimerDisplayUpdater(this.fragment, continuation);
        timerDisplayUpdater.timer = obj;
        return timerDisplayUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TimerDisplayUpdater) create((TimerPlayerModel) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TimerPlayerModel timerPlayerModel = (TimerPlayerModel) this.timer;
        int i = 0;
        // z is true whenever a model arrived, even one whose minutes or seconds are null.
        boolean z = timerPlayerModel != null;
        AudioPlayerFragment audioPlayerFragment = this.fragment;
        ActivityUtils.runIfAttached(audioPlayerFragment, new PermissionRequestLambda(z, audioPlayerFragment, 0));
        AudioPlayerBinding audioPlayerBinding = audioPlayerFragment.binding;
        String strH = null;
        // 8 is View.GONE and i, which is 0, is View.VISIBLE. The label therefore collapses when
        // either part is missing, including when the whole model is null.
        if (audioPlayerBinding != null) {
            // Hidden unless both minutes and seconds are known
            audioPlayerBinding.txtTimer.setVisibility((timerPlayerModel != null ? timerPlayerModel.getRemainingMinutes() : null) == null
                    || (timerPlayerModel != null ? timerPlayerModel.getRemainingSeconds() : null) == null ? 8 : i);
        }
        if (timerPlayerModel != null) {
            // When the model exists but either part is null, this block is skipped and the label
            // stays GONE from the step above.
            if (timerPlayerModel.getRemainingMinutes() != null && timerPlayerModel.getRemainingSeconds() != null) {
                AudioPlayerBinding audioPlayerBinding3 = audioPlayerFragment.binding;
                if (audioPlayerBinding3 != null) {
                    TextView textView = audioPlayerBinding3.txtTimer;
                    Integer remainingMinutes = timerPlayerModel.getRemainingMinutes();
                    String strH2;
                    if (remainingMinutes != null) {
                        int intValue = remainingMinutes;
                        // Values under 10 go through StringFormatter.prefixed with "0", and values
                        // of 10 or more use String.valueOf. For 12 minutes and 45 seconds, both
                        // parts take the plain path, giving 12:45.
                        strH2 = intValue < 10 ? StringFormatter.prefixed(intValue, "0") : String.valueOf(intValue);
                    } else {
                        strH2 = null;
                    }
                    Integer remainingSeconds = timerPlayerModel.getRemainingSeconds();
                    if (remainingSeconds != null) {
                        int intValue = remainingSeconds;
                        strH = intValue < 10 ? StringFormatter.prefixed(intValue, "0") : String.valueOf(intValue);
                    }
                    // The check above guarantees both parts are non-null, so neither side of the
                    // colon prints as "null".
                    textView.setText(strH2 + ":" + strH);
                }
                AudioPlayerBinding audioPlayerBinding4 = audioPlayerFragment.binding;
                if (audioPlayerBinding4 != null) {
                    // The label is shown again after its text is set. The visibility step above
                    // has already made it visible in this case.
                    ViewUtils.show(audioPlayerBinding4.txtTimer);
                }
            }
        } else {
            // A null model hides the label through ViewUtils.hide, after the visibility step has
            // already set it to GONE.
            AudioPlayerBinding audioPlayerBinding2 = audioPlayerFragment.binding;
            if (audioPlayerBinding2 != null) {
                ViewUtils.hide(audioPlayerBinding2.txtTimer);
            }
        }
        return Unit.INSTANCE;
    }
}
