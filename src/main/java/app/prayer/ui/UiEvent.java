package app.prayer.ui;

/**
 * Marker type for one-off UI events sent to the screen.
 */
public interface UiEvent {

    /** Back to the home screen (the screen finishes). */
    final class ReturnToHomeEvent implements UiEvent {
        public static final ReturnToHomeEvent INSTANCE = new ReturnToHomeEvent();

        private ReturnToHomeEvent() {
        }
    }

    /** The place line was tapped: the city picker opens. */
    final class ShowCityPickerEvent implements UiEvent {
        public static final ShowCityPickerEvent INSTANCE = new ShowCityPickerEvent();

        private ShowCityPickerEvent() {
        }
    }

    /** The prayer settings (calculation method and the rest) open. */
    final class ShowCalculationMethodEvent implements UiEvent {
        public static final ShowCalculationMethodEvent INSTANCE = new ShowCalculationMethodEvent();

        private ShowCalculationMethodEvent() {
        }
    }

    /** The options button was tapped: its menu opens. */
    final class ShowOptionsMenuEvent implements UiEvent {
        public static final ShowOptionsMenuEvent INSTANCE = new ShowOptionsMenuEvent();

        private ShowOptionsMenuEvent() {
        }
    }

    /** The Hijri date was tapped: the Hijri calendar opens. */
    final class ShowHijriCalendarEvent implements UiEvent {
        public static final ShowHijriCalendarEvent INSTANCE = new ShowHijriCalendarEvent();

        private ShowHijriCalendarEvent() {
        }
    }

    /** The premium screen opens. */
    final class ShowPremiumEvent implements UiEvent {
        public static final ShowPremiumEvent INSTANCE = new ShowPremiumEvent();

        private ShowPremiumEvent() {
        }
    }

    /** The permissions sheet (notifications, alarms) is set up. */
    final class ShowPermissionsBottomSheetEvent implements UiEvent {
        public static final ShowPermissionsBottomSheetEvent INSTANCE = new ShowPermissionsBottomSheetEvent();

        private ShowPermissionsBottomSheetEvent() {
        }
    }

    /** The Ramadan calendar icon's tooltip shows once. */
    final class ShowRamadanTooltipEvent implements UiEvent {
        public static final ShowRamadanTooltipEvent INSTANCE = new ShowRamadanTooltipEvent();

        private ShowRamadanTooltipEvent() {
        }
    }

    /** An interstitial is shown over the screen. */
    final class ShowInterstitialEvent implements UiEvent {
        public static final ShowInterstitialEvent INSTANCE = new ShowInterstitialEvent();

        private ShowInterstitialEvent() {
        }
    }

    /** Nothing to do on the screen. */
    final class DismissEvent implements UiEvent {
        public static final DismissEvent INSTANCE = new DismissEvent();

        private DismissEvent() {
        }
    }
}
