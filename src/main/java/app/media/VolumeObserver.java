/*
 * Watches a content URI for changes and pushes the music stream's current volume, as a fraction of
 * its maximum, into the volume controller held by a PromotionBinding. Nothing happens while the
 * controller is null.
 */
package app.media;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import app.common.PromotionBinding;
import app.billing.AutoScrollDialogBinding;

public final class VolumeObserver extends ContentObserver {
    public final PromotionBinding manager;

    public VolumeObserver(PromotionBinding promotionBinding, Handler handler) {
        super(handler);
        manager = promotionBinding;
    }

    @Override
    public void onChange(boolean selfChange) {
        AutoScrollDialogBinding volumePanelView = (AutoScrollDialogBinding) manager.volumeController;
        if (volumePanelView != null) {
            // stream 3 is the music stream
            int currentVolume = ((AudioManager) manager.audioManager).getStreamVolume(3);
            int maxVolume = ((AudioManager) manager.audioManager).getStreamMaxVolume(3);
            // Casting to float first avoids integer division. For example, 7 of 15 gives about
            // 0.47, not 0.
            float volume = ((float) currentVolume / maxVolume);
            volumePanelView.setVolume(volume);
        }
    }
}
