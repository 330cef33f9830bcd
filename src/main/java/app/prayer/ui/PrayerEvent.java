package app.prayer.ui;

/**
 * Marker type for prayer-screen events.
 */
public interface PrayerEvent {

    /**
     * An interstitial shown from the prayer screen has finished; wasShown tells whether it
     * appeared.
     */
    interface InterstitialCompletedEvent extends PrayerEvent {
        boolean wasShown();
    }

    /** The screen resumed: location collection and a state refresh start. */
    final class ScreenResumed implements PrayerEvent {
        public static final ScreenResumed INSTANCE = new ScreenResumed();

        private ScreenResumed() {
        }
    }

    /** The screen started: location, alarms, times, prompts and ads are loaded. */
    final class ScreenStarted implements PrayerEvent {
        public static final ScreenStarted INSTANCE = new ScreenStarted();

        private ScreenStarted() {
        }
    }

    /** A refresh on return: the state is refreshed and location collection restarts. */
    final class ResumeRefresh implements PrayerEvent {
        public static final ResumeRefresh INSTANCE = new ResumeRefresh();

        private ResumeRefresh() {
        }
    }

    /** The location job is to be cancelled. */
    final class LoadCancelled implements PrayerEvent {
        public static final LoadCancelled INSTANCE = new LoadCancelled();

        private LoadCancelled() {
        }
    }

    /** The Ramadan download was asked for. */
    final class RamadanToggle implements PrayerEvent {
        public static final RamadanToggle INSTANCE = new RamadanToggle();

        private RamadanToggle() {
        }
    }

    /** The download finished: the Ramadan calendar opens. */
    final class DownloadDone implements PrayerEvent {
        public static final DownloadDone INSTANCE = new DownloadDone();

        private DownloadDone() {
        }
    }

    /** Show the next day. */
    final class NextDay implements PrayerEvent {
        public static final NextDay INSTANCE = new NextDay();

        private NextDay() {
        }
    }

    /** Show the previous day. */
    final class PreviousDay implements PrayerEvent {
        public static final PreviousDay INSTANCE = new PreviousDay();

        private PreviousDay() {
        }
    }

    /** The app started: prayer times are loaded. */
    final class AppStart implements PrayerEvent {
        public static final AppStart INSTANCE = new AppStart();

        private AppStart() {
        }
    }

    /** A prayer was updated. */
    final class PrayerUpdate implements PrayerEvent {
        public static final PrayerUpdate INSTANCE = new PrayerUpdate();

        private PrayerUpdate() {
        }
    }

    /** A refresh was asked for: the DST settings open. */
    final class RefreshRequested implements PrayerEvent {
        public static final RefreshRequested INSTANCE = new RefreshRequested();

        private RefreshRequested() {
        }
    }

    /** A permission was asked for: the sunrise settings open. */
    final class PermissionRequested implements PrayerEvent {
        public static final PermissionRequested INSTANCE = new PermissionRequested();

        private PermissionRequested() {
        }
    }

    /** The city list was asked for: the Ramadan settings open. */
    final class CitiesRequested implements PrayerEvent {
        public static final CitiesRequested INSTANCE = new CitiesRequested();

        private CitiesRequested() {
        }
    }

    /** A location was asked for. */
    final class LocationRequested implements PrayerEvent {
        public static final LocationRequested INSTANCE = new LocationRequested();

        private LocationRequested() {
        }
    }

    /** The banner ad was asked for. */
    final class BannerAdRequested implements PrayerEvent {
        public static final BannerAdRequested INSTANCE = new BannerAdRequested();

        private BannerAdRequested() {
        }
    }

    /** A permission request returned. */
    final class PermissionResult implements PrayerEvent {
        public static final PermissionResult INSTANCE = new PermissionResult();

        private PermissionResult() {
        }
    }

    /** The Ramadan tooltip was shown once. */
    final class TooltipShown implements PrayerEvent {
        public static final TooltipShown INSTANCE = new TooltipShown();

        private TooltipShown() {
        }
    }

    /** The Ramadan calendar was toggled: the permission prompts are cleared. */
    final class RamadanCalendarToggle implements PrayerEvent {
        public static final RamadanCalendarToggle INSTANCE = new RamadanCalendarToggle();

        private RamadanCalendarToggle() {
        }
    }

    /** The prayer settings changed: the settings texts and times are reloaded. */
    final class SettingsRefreshed implements PrayerEvent {
        public static final SettingsRefreshed INSTANCE = new SettingsRefreshed();

        private SettingsRefreshed() {
        }
    }

    /** The date texts are to be rebuilt. */
    final class PrayerTimesEvent implements PrayerEvent {
        public static final PrayerTimesEvent INSTANCE = new PrayerTimesEvent();

        private PrayerTimesEvent() {
        }
    }

    /** A prayer's settings changed: alarms and times are reloaded. */
    final class DorneLixChanged implements PrayerEvent {
        public static final DorneLixChanged INSTANCE = new DorneLixChanged();

        private DorneLixChanged() {
        }
    }

    /** The alarm permission was asked for. */
    final class AlarmPermissionRequested implements PrayerEvent {
        public static final AlarmPermissionRequested INSTANCE = new AlarmPermissionRequested();

        private AlarmPermissionRequested() {
        }
    }

    /** A prayer row index was picked: its settings open. */
    record PrayerIndexSelected(int index) implements PrayerEvent {
    }
}
