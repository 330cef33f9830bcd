package app.ads

/*
 * The full-screen content callbacks under the name and kind by which the ad controllers make them;
 * each gives the callback of its controller's format.
 */

fun AdFullScreenCallback(manager: InterstitialAdManager, kind: Int) = InterstitialContentCallback(manager)

fun InterstitialCallback(manager: AppOpenAdManager, kind: Int) = AppOpenContentCallback(manager)

fun InterstitialCallback(controller: RewardedAdController, kind: Int) = RewardedContentCallback(controller)

fun InterstitialCallback(controller: RewardedInterstitialAdController, kind: Int) =
    RewardedInterstitialContentCallback(controller)

/** The controllers read AdManager's enabled flag under this name. */
typealias AdInitializer = AdManager

/** The app open ad's load callback, under the name AppOpenAdManager makes it by. */
typealias AdLoadCallback2 = AppOpenLoadCallback
