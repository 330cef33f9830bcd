/*
 * Rebuilds the home view pager whenever the list of pager items changes. Each item becomes a new
 * fragment, the adapter is replaced, and the dots indicator is shown and attached only when there
 * is more than one page. With several pages a countdown timer is restarted. With one page the
 * fragment waits three seconds, then reports AdDelayElapsed and asks for the next prayer time.
 */
package app.home

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.pager.PageChangeCallback
import app.paywall.ui.PaywallCountdownTimer
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import home.ui.HomeFragment
import home.ui.NativeAdFragment
import home.ui.PromotionFragment
import home.ui.QuranFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

suspend fun CleanFirstFragment.observePagerItems() {
    prayerViewModel.homePagerItems.collectLatest { prayerTimes ->
        Log.d("cvrrr", "CleanFirstFragment setupViewPagerNew =" + prayerTimes)

        pendingItems.clear()

        val listOfFragments: MutableList<Fragment> = mutableListOf()
        prayerTimes.forEach { pagerItem ->
            when (pagerItem) {
                PagerItem.HOME -> listOfFragments.add(HomeFragment())
                PagerItem.QURAN -> listOfFragments.add(QuranFragment())
                PagerItem.NATIVE_AD -> listOfFragments.add(NativeAdFragment())
                PagerItem.PROMOTION -> listOfFragments.add(PromotionFragment())
            }
        }


        pendingItems.clear()
        // pendingItems ends up holding the same fragments, so the page-count check below matches
        // the pages just built.
        pendingItems.addAll(listOfFragments)
        Log.d("cvrrr", "CleanFirstFragment setupViewPagerNew =" + listOfFragments)

        // The adapter gets the item list itself, not the fragments built above.
        adapter = HomePagerAdapter(this@observePagerItems, prayerTimes)
        binding!!.viewPager.adapter = adapter
        binding!!.dotsIndicator.visibility =
            if (listOfFragments.size > 1) View.VISIBLE else View.GONE

        if (listOfFragments.size > 1) {
            binding!!.dotsIndicator.attachTo(binding!!.viewPager)
        }


        binding!!.viewPager.registerOnPageChangeCallback(
            PageChangeCallback(this@observePagerItems, 2),
        )

        if (pendingItems.size > 1) {
            // The earlier timer is cancelled first so it does not keep running next to its
            // replacement.
            timer?.cancel()
            timer = PaywallCountdownTimer(this@observePagerItems)
            timer?.start()
        } else {
            // Example: a list with only HOME gives no dots and no timer, and after 3000 ms
            // AdDelayElapsed is sent, then getNextPrayerTime is called.
            lifecycleScope.launchWhenCreated {
                delay(3000)
                viewModel.onEvent(HomeDownloadEvent.AdDelayElapsed)
                viewModel.getNextPrayerTime()
            }

        }
    }
}
