// The splashNoInternetLoadingTimeUseCase role of app/multi/MultiHandler (kind 2), on its own.
// MultiHandler keeps nothing for kind 2 and has no branch for it: the builder fetches the remote
// config repository and drops it. The time is the offline one SplashFinalTimeUseCase answers.
package app.settings

class SplashNoInternetLoadingTimeUseCase {

    fun getSplashTime(): Int = 3
}
