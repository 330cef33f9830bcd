/*
 * Turns a fixed action number into a FragmentCallback for the player fragment, so one Function0
 * class can stand in for several no-argument actions. invoke picks a callback code from actionId
 * and hands the new callback to ActivityUtils.runIfAttached together with the same fragment. It
 * then returns Unit.
 */
package app.player.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.util3.ActivityUtils;

/**
 * Each instance is bound for life to one action number and one fragment. Both fields are final and
 * are set only in the constructor.
 */
public final class ActionDispatcher implements Function0 {
    public final int actionId;
    public final AudioPlayerFragment fragment;

    public ActionDispatcher(int i, AudioPlayerFragment audioPlayerFragment) {
        this.actionId = i;
        this.fragment = audioPlayerFragment;
    }

    @Override
    public final Object invoke() {
        // The action number is remapped, not passed through: 0→3, 1→4, 2→6, 3→7, 4→8, 5→5 and 6→9.
        // Any other value, negatives included, falls to 10. For example, actionId 2 builds
        // FragmentCallback(6, fragment).
        switch (this.actionId) {
            case 0:
                ActivityUtils.runIfAttached(this.fragment, new FragmentCallback(3, this.fragment));
                break;
            case 1:
                ActivityUtils.runIfAttached(this.fragment, new FragmentCallback(4, this.fragment));
                break;
            case 2:
                AudioPlayerFragment audioPlayerFragment = this.fragment;
                ActivityUtils.runIfAttached(audioPlayerFragment, new FragmentCallback(6, audioPlayerFragment));
                break;
            case 3:
                AudioPlayerFragment audioPlayerFragment2 = this.fragment;
                ActivityUtils.runIfAttached(audioPlayerFragment2, new FragmentCallback(7, audioPlayerFragment2));
                break;
            case 4:
                AudioPlayerFragment audioPlayerFragment3 = this.fragment;
                ActivityUtils.runIfAttached(audioPlayerFragment3, new FragmentCallback(8, audioPlayerFragment3));
                break;
            case 5:
                AudioPlayerFragment audioPlayerFragment4 = this.fragment;
                ActivityUtils.runIfAttached(audioPlayerFragment4, new FragmentCallback(5, audioPlayerFragment4));
                break;
            case 6:
                AudioPlayerFragment audioPlayerFragment5 = this.fragment;
                ActivityUtils.runIfAttached(audioPlayerFragment5, new FragmentCallback(9, audioPlayerFragment5));
                break;
            default:
                ActivityUtils.runIfAttached(this.fragment, new FragmentCallback(10, this.fragment));
                break;
        }
        // Unit is returned on every path, as Function0 expects from a callback that has no result.
        return Unit.INSTANCE;
    }
}
