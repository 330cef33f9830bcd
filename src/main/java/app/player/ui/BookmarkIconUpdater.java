/*
 * Coroutine step that redraws the player's bookmark icon from an integer count pushed by a flow.
 * For each emitted value, invoke builds a fresh instance through create, which stores the count,
 * and then runs invokeSuspend at once. invokeSuspend never suspends and only touches the
 * fragment's binding.
 */
package app.player.ui;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.ResultKt;
import app.quran.qari.AudioPlayerBinding;
import kotlin.coroutines.Continuation;
import free.alquran.holyquran.R;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookmarkIconUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled in by create from the emitted Number. The count is only ever compared with zero.
     */
    public int bookmarkCount;
    public final AudioPlayerFragment fragment;

    public BookmarkIconUpdater(AudioPlayerFragment audioPlayerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = audioPlayerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BookmarkIconUpdater bookmarkIconUpdater = new BookmarkIconUpdater(this.fragment, continuation);
        // intValue truncates any Number that is not an int; for example, a long 3 becomes 3.
        bookmarkIconUpdater.bookmarkCount = ((Number) obj).intValue();
        return bookmarkIconUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        return ((BookmarkIconUpdater) create(Integer.valueOf(intValue), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppCompatImageView appCompatImageView;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i = this.bookmarkCount;
        AudioPlayerFragment audioPlayerFragment = this.fragment;
        // A count of exactly zero shows ic_bookmark_player. Any other value, negatives included,
        // shows ic_bookmark_badge_green, so counts of 1 and 7 look the same.
        if (i == 0) {
            AudioPlayerBinding audioPlayerBinding = audioPlayerFragment.binding;
            // A null binding or a null ivFav skips the update silently instead of throwing.
            if (audioPlayerBinding != null && (appCompatImageView = audioPlayerBinding.ivFav) != null) {
                appCompatImageView.setImageResource(R.drawable.ic_bookmark_player);
            }
        } else {
            AudioPlayerBinding audioPlayerBinding2 = audioPlayerFragment.binding;
            if (audioPlayerBinding2 != null && (appCompatImageView = audioPlayerBinding2.ivFav) != null) {
                appCompatImageView.setImageResource(R.drawable.ic_bookmark_badge_green);
            }
        }
        return Unit.INSTANCE;
    }
}
