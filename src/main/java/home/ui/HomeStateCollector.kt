/*
 * Suspends while each billing state goes to `HomeStateFlowCollector`, and `collectLatest` cancels
 * an unfinished handler when a newer state arrives.
 */
package home.ui

import kotlinx.coroutines.flow.collectLatest

suspend fun collectHomeState(fragment: HomeFragment)= fragment.billingHelper.billingState.collectLatest(HomeStateFlowCollector(fragment))
