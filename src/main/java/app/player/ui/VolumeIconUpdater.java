/*
 * Coroutine step that reflects an emitted on/off volume flag in the player UI. It swaps the
 * btnVolume icon and shows or hides the groupVolume views. invoke builds a fresh instance holding
 * the flag through create and then runs invokeSuspend, which never suspends.
 */
package app.player.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import kotlin.ResultKt;
import app.quran.qari.AudioPlayerBinding;
import kotlin.coroutines.Continuation;
import free.alquran.holyquran.R;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.util3.ViewUtils;

public final class VolumeIconUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean volumeOn;
    public final AudioPlayerFragment fragment;

    public VolumeIconUpdater(AudioPlayerFragment audioPlayerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = audioPlayerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VolumeIconUpdater volumeIconUpdater = new VolumeIconUpdater(this.fragment, continuation);
        // The emitted value must be a Boolean. A null here throws NullPointerException when it is
        // unboxed.
        volumeIconUpdater.volumeOn = ((Boolean) obj).booleanValue();
        return volumeIconUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VolumeIconUpdater) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppCompatImageView appCompatImageView;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean z = this.volumeOn;
        AudioPlayerFragment audioPlayerFragment = this.fragment;
        // true selects ic_volume_selected and false selects ic_volume_unselectedd. A null binding
        // or a null btnVolume skips the icon change silently.
        if (z) {
            AudioPlayerBinding audioPlayerBinding = audioPlayerFragment.binding;
            if (audioPlayerBinding != null && (appCompatImageView = audioPlayerBinding.btnVolume) != null) {
                appCompatImageView.setImageResource(R.drawable.ic_volume_selected);
            }
        } else {
            AudioPlayerBinding audioPlayerBinding2 = audioPlayerFragment.binding;
            if (audioPlayerBinding2 != null && (appCompatImageView = audioPlayerBinding2.btnVolume) != null) {
                appCompatImageView.setImageResource(R.drawable.ic_volume_unselectedd);
            }
        }
        // The same flag is checked again for the group, so the icon and the group follow the same
        // value.
        if (z) {
            AudioPlayerBinding audioPlayerBinding3 = audioPlayerFragment.binding;
            Group group = audioPlayerBinding3 != null ? audioPlayerBinding3.groupVolume : null;
            if (group != null) {
                ViewUtils.show(group);
            }
        } else {
            AudioPlayerBinding audioPlayerBinding4 = audioPlayerFragment.binding;
            View view = audioPlayerBinding4 != null ? audioPlayerBinding4.groupVolume : null;
            if (view != null) {
                // 4 is View.INVISIBLE, so the hidden group's views keep their layout space instead
                // of collapsing. Setting visibility on a Group applies it to the views the Group
                // references.
                view.setVisibility(4);
            }
        }
        return Unit.INSTANCE;
    }
}
