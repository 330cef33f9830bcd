/*
 * Runnable that sets the image on the player fragment's bottom play control: kind 0 puts up the
 * pause drawable and any other kind puts up the play drawable. It reads the fragment's binding
 * each time it runs, so it can be posted before the view exists or after it is gone; if the
 * binding or the image view is null at that moment, the run does nothing.
 */
package app.player.ui;

import androidx.appcompat.widget.AppCompatImageView;

import app.quran.qari.AudioPlayerBinding;
import free.alquran.holyquran.R;

public final class PlayPauseIconUpdater implements Runnable {
    // 0 shows the pause icon, otherwise the play icon
    public final int kind;
    public final AudioPlayerFragment player;

    /**
     * The kind is fixed at construction, so one instance always sets the same icon however often
     * it is posted.
     */
    public PlayPauseIconUpdater(int i2, AudioPlayerFragment audioPlayerFragment) {
        this.kind = i2;
        this.player = audioPlayerFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // The icon is set on the view named playBottom in the binding.
                AudioPlayerBinding audioPlayerBinding = this.player.binding;
                if (audioPlayerBinding != null) {
                    AppCompatImageView appCompatImageView = audioPlayerBinding.playBottom;
                    if (appCompatImageView != null) {
                        appCompatImageView.setImageResource(R.drawable.ic_pause_bottom);
                        return;
                    }
                    return;
                }
                return;
            default:
                AudioPlayerBinding audioPlayerBinding2 = this.player.binding;
                if (audioPlayerBinding2 != null) {
                    AppCompatImageView appCompatImageView2 = audioPlayerBinding2.playBottom;
                    if (appCompatImageView2 != null) {
                        appCompatImageView2.setImageResource(R.drawable.ic_play_bottom);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
