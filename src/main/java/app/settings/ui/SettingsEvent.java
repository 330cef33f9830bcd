/*
 * Declares the settings dialog's event type and nests one stateless event class for each action
 * that carries no data. Each nested class has a private constructor, so its INSTANCE is the only
 * object of that class and handlers can match events by type or by identity. Events that carry a
 * value, such as VibrationToggled, are separate top-level classes with value equality.
 */
package app.settings.ui;

/**
 * All user interactions for the Settings dialog.
 * Fragment sends these to the ViewModel.
 *
 * The stateless events SettingsViewModel handles by name are nested here; each has one shared
 * INSTANCE, the same way the other stateless events in this package do.
 */
public interface SettingsEvent {

    /**
     * Classes nested in an interface are implicitly public and static, so callers write
     * SettingsEvent.ScreenOpened.INSTANCE, as SettingsLambda does for RamadanCardClicked; the same
     * pattern repeats for every class below.
     */
    final class ScreenOpened implements SettingsEvent {
        /**
         * Created once when the class loads; with no equals override, equality is identity with
         * this object.
         */
        public static final ScreenOpened INSTANCE = new ScreenOpened();

        /**
         * Private, so no second instance can exist outside this class.
         */
        private ScreenOpened() {
        }
    }

    final class NoOp implements SettingsEvent {
        public static final NoOp INSTANCE = new NoOp();

        private NoOp() {
        }
    }

    final class ResetRequested implements SettingsEvent {
        public static final ResetRequested INSTANCE = new ResetRequested();

        private ResetRequested() {
        }
    }

    final class BackPressed implements SettingsEvent {
        public static final BackPressed INSTANCE = new BackPressed();

        private BackPressed() {
        }
    }

    final class Dismissed implements SettingsEvent {
        public static final Dismissed INSTANCE = new Dismissed();

        private Dismissed() {
        }
    }

    final class AppThemeClicked implements SettingsEvent {
        public static final AppThemeClicked INSTANCE = new AppThemeClicked();

        private AppThemeClicked() {
        }
    }

    final class LanguageClicked implements SettingsEvent {
        public static final LanguageClicked INSTANCE = new LanguageClicked();

        private LanguageClicked() {
        }
    }

    final class QuranScriptClicked implements SettingsEvent {
        public static final QuranScriptClicked INSTANCE = new QuranScriptClicked();

        private QuranScriptClicked() {
        }
    }

    final class PrayerTimesClicked implements SettingsEvent {
        public static final PrayerTimesClicked INSTANCE = new PrayerTimesClicked();

        private PrayerTimesClicked() {
        }
    }

    final class DiscordClicked implements SettingsEvent {
        public static final DiscordClicked INSTANCE = new DiscordClicked();

        private DiscordClicked() {
        }
    }

    final class WhatsAppClicked implements SettingsEvent {
        public static final WhatsAppClicked INSTANCE = new WhatsAppClicked();

        private WhatsAppClicked() {
        }
    }

    final class RateUsClicked implements SettingsEvent {
        public static final RateUsClicked INSTANCE = new RateUsClicked();

        private RateUsClicked() {
        }
    }

    final class ShareAppClicked implements SettingsEvent {
        public static final ShareAppClicked INSTANCE = new ShareAppClicked();

        private ShareAppClicked() {
        }
    }

    final class WidgetClicked implements SettingsEvent {
        public static final WidgetClicked INSTANCE = new WidgetClicked();

        private WidgetClicked() {
        }
    }

    final class PrivacyPolicyClicked implements SettingsEvent {
        public static final PrivacyPolicyClicked INSTANCE = new PrivacyPolicyClicked();

        private PrivacyPolicyClicked() {
        }
    }

    final class RemoveIndicatorClicked implements SettingsEvent {
        public static final RemoveIndicatorClicked INSTANCE = new RemoveIndicatorClicked();

        private RemoveIndicatorClicked() {
        }
    }

    final class DownloadQuranClicked implements SettingsEvent {
        public static final DownloadQuranClicked INSTANCE = new DownloadQuranClicked();

        private DownloadQuranClicked() {
        }
    }

    final class DownloadQuranTapClicked implements SettingsEvent {
        public static final DownloadQuranTapClicked INSTANCE = new DownloadQuranTapClicked();

        private DownloadQuranTapClicked() {
        }
    }

    /**
     * Sent by SettingsLambda kind 1 right after it logs the click.
     */
    final class RamadanCardClicked implements SettingsEvent {
        public static final RamadanCardClicked INSTANCE = new RamadanCardClicked();

        private RamadanCardClicked() {
        }
    }
}
