/*
 * Coroutine step that copies each emitted playback position onto the seek bar and the current-time
 * label. invoke wraps the position in a fresh instance through create and runs invokeSuspend at
 * once, which never suspends.
 */
package app.player.ui;

import android.util.Log;

import app.util4.AudioHelperKt;
import kotlin.ResultKt;
import app.quran.qari.AudioPlayerBinding;
import kotlin.coroutines.Continuation;
import free.alquran.holyquran.architecture.presentation.main.BaseActivity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public int position;
    public final AudioPlayerFragment fragment;

    public ProgressUpdater(AudioPlayerFragment audioPlayerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = audioPlayerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProgressUpdater progressUpdater = new ProgressUpdater(this.fragment, continuation);
        // A Number that is not an int is cut to int here. The same value then drives both views.
        progressUpdater.position = ((Number) obj).intValue();
        return progressUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        return ((ProgressUpdater) create(Integer.valueOf(intValue), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i = this.position;
        int i2 = BaseActivity.REQUEST_CODE_BASE;
        Log.d("cvrrr", "currentPosition 2= -1");
        AudioPlayerFragment audioPlayerFragment = this.fragment;
        // Both views change only while the fragment's isReady flag is false. While it is true, the
        // emitted position is dropped without any update.
        if (!audioPlayerFragment.isReady) {
            // The binding is read and null-checked again before each view, so a null binding skips
            // that view without throwing.
            AudioPlayerBinding audioPlayerBinding = audioPlayerFragment.binding;
            if (audioPlayerBinding != null) {
                audioPlayerBinding.seekbarS.setProgress(i);
            }
            AudioPlayerBinding audioPlayerBinding2 = audioPlayerFragment.binding;
            if (audioPlayerBinding2 != null) {
                // The label text comes from AudioHelperKt.formatDuration, applied to the same
                // integer that was given to the seek bar.
                audioPlayerBinding2.tvCurrentTime.setText(AudioHelperKt.formatDuration(i));
            }
        }
        return Unit.INSTANCE;
    }
}
