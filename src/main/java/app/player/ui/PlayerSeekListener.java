/*
 * Seek bar listener shared by three screens, with kind choosing the screen: the audio player
 * fragment, the reading fragment or the base activity. A drag sets the target's flag on start and
 * clears it on stop. On release, the bar's progress is wrapped in a Seek event and passed to the
 * target's handleEvent, or, for the activity, to bindMusicService inside a PlayerEventAction. Only
 * the player fragment also updates a time label on each change, including changes made by code.
 */
package app.player.ui;

import android.widget.SeekBar;

import app.prayer.settings.PlayerEventAction;
import app.quran.qari.AudioPlayerBinding;
import app.util4.AudioHelperKt;
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment;
import free.alquran.holyquran.architecture.presentation.main.BaseActivity;
import playback.Seek;

public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    // 0: audio player fragment, 1: quran reading fragment, otherwise: base activity
    public final int kind;
    /**
     * Holds the last position set by the user. It starts at 0; the seek on release reads the
     * bar's current progress instead, so a touch that ends without any user move keeps its place.
     */
    public int progress;
    /**
     * Must be an AudioPlayerFragment for kind 0, a CleanQuranReadingFragment for kind 1 and a
     * BaseActivity otherwise, because each callback casts it without checking.
     */
    public final Object target;

    public PlayerSeekListener(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i2, boolean z2) {
        switch (this.kind) {
            case 0:
                try {
                    AudioPlayerBinding audioPlayerBinding = ((AudioPlayerFragment) this.target).binding;
                    if (audioPlayerBinding != null) {
                        // Runs on every change, whether it comes from the user or from code, so
                        // the label follows the bar; the raw progress value is passed to
                        // formatDuration as it is.
                        audioPlayerBinding.tvCurrentTime.setText(AudioHelperKt.formatDuration(i2));
                    }
                    // z2 is the fromUser flag, so only moves made by the user are stored in
                    // progress.
                    if (z2) {
                        this.progress = i2;
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 1:
                if (z2) {
                    try {
                        this.progress = i2;
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                if (z2) {
                    try {
                        this.progress = i2;
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ((AudioPlayerFragment) obj).isReady = true;
                return;
            case 1:
                ((CleanQuranReadingFragment) obj).isPendingAction = true;
                return;
            default:
                ((BaseActivity) obj).isAdRequested = true;
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i2 = this.kind;
        // Read once before the switch, so all three branches send the same value.
        int i3 = seekBar.getProgress();
        Object obj = this.target;
        switch (i2) {
            case 0:
                AudioPlayerFragment audioPlayerFragment = (AudioPlayerFragment) obj;
                audioPlayerFragment.isReady = false;
                // The seek is sent only while the fragment has a context; a release after detach
                // just clears the flag.
                if (audioPlayerFragment.getContext() != null) {
                    audioPlayerFragment.handleEvent(new Seek(i3));
                    return;
                }
                return;
            case 1:
                CleanQuranReadingFragment cleanQuranReadingFragment = (CleanQuranReadingFragment) obj;
                cleanQuranReadingFragment.isPendingAction = false;
                if (cleanQuranReadingFragment.getContext() != null) {
                    cleanQuranReadingFragment.handleEvent(new Seek(i3));
                    return;
                }
                return;
            default:
                BaseActivity baseActivity = (BaseActivity) obj;
                baseActivity.isAdRequested = false;
                Seek event = new Seek(i3);
                // The activity does not handle the event itself; it passes a PlayerEventAction
                // holding the event to bindMusicService.
                baseActivity.bindMusicService(new PlayerEventAction(baseActivity, event));
                return;
        }
    }
}
