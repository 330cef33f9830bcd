/*
 * Coroutine body that takes a repeat mode string and sets the matching drawable on the player
 * fragment's repeat button. invoke makes a new instance through create, which stores the string in
 * value, and runs invokeSuspend, which finishes without suspending. REPEAT_ON maps to
 * ic_repeat_on, REPEAT_NONE to ic_repeat_none and REPEAT_LIST to ic_repeat_off; any other string
 * leaves the button unchanged.
 */
package app.player.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import app.quran.qari.AudioPlayerBinding;
import free.alquran.holyquran.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RepeatModeIconCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the mode string that create copied in; invokeSuspend casts it to String and calls
     * hashCode on it, so a null value throws NullPointerException.
     */
    public Object value;
    public final AudioPlayerFragment player;

    public RepeatModeIconCoroutine(AudioPlayerFragment audioPlayerFragment, Continuation continuation) {
        super(2, continuation);
        this.player = audioPlayerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RepeatModeIconCoroutine repeatModeIconCoroutine = new RepeatModeIconCoroutine(this.player, continuation);
        repeatModeIconCoroutine.value = obj;
        return repeatModeIconCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RepeatModeIconCoroutine) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed to the body is rethrown here, before any view is touched.
        ResultKt.throwOnFailure(obj);
        String mode = (String) this.value;
        AudioPlayerFragment audioPlayerFragment = this.player;
        // Switch on the repeat mode by its string hash, then confirm with equals
        int hashCode = mode.hashCode();
        // Stays null and is the image used when the fragment has no context, so in that case the
        // button's drawable is cleared.
        Drawable drawable = null;
        // Different strings can share a hash, so each branch also checks equals; a string that
        // matches a hash but not the text falls through and changes nothing.
        if (hashCode != -515176254) {
            if (hashCode != -515111076) {
                if (hashCode == 2131305219 && mode.equals("REPEAT_ON")) {
                    AudioPlayerBinding audioPlayerBinding = audioPlayerFragment.binding;
                    if (audioPlayerBinding != null) {
                        AppCompatImageView repeatButton = audioPlayerBinding.btnRepeat;
                        if (repeatButton != null) {
                            // getContext returns null once the fragment is detached, just as the
                            // binding and button checks guard against a released view.
                            Context context = audioPlayerFragment.getContext();
                            repeatButton.setImageDrawable(context != null
                                    ? androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_repeat_on)
                                    : drawable);
                        }
                    }
                }
            } else if (mode.equals("REPEAT_NONE")) {
                AudioPlayerBinding audioPlayerBinding = audioPlayerFragment.binding;
                if (audioPlayerBinding != null) {
                    AppCompatImageView repeatButton = audioPlayerBinding.btnRepeat;
                    if (repeatButton != null) {
                        Context context = audioPlayerFragment.getContext();
                        repeatButton.setImageDrawable(context != null
                                ? androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_repeat_none)
                                : drawable);
                    }
                }
            }
        } else if (mode.equals("REPEAT_LIST")) {
            AudioPlayerBinding audioPlayerBinding = audioPlayerFragment.binding;
            if (audioPlayerBinding != null) {
                AppCompatImageView repeatButton = audioPlayerBinding.btnRepeat;
                if (repeatButton != null) {
                    Context context = audioPlayerFragment.getContext();
                    repeatButton.setImageDrawable(context != null
                            ? androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_repeat_off)
                            : drawable);
                }
            }
        }
        // Unit is returned whether or not a mode matched.
        return Unit.INSTANCE;
    }
}
