// The resetAppStateUseCase role of SettingsHolder (kind 3), a merged class that is nowhere in the
// tree, on its own. The builder gives it nothing to keep and SplashViewModel only stores it.
package app.settings

class ResetAppStateUseCase
