/*
 * Holds three read-only references, a PurchaseChecker, a SearchHistory and a
 * RemoteConfigRepository, all fixed at construction.
 */
package app.state

import app.config.RemoteConfigRepository
import app.data.PurchaseChecker
import app.policy.SearchHistory

class AppDependencies(
    val appPrefRepo: PurchaseChecker,
    val sessionState: SearchHistory,
    val remoteConfigRepo: RemoteConfigRepository
)
