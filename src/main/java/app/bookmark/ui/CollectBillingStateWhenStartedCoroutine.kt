/*
 * Hides the bookmark billing icon while premiumState is true and shows it otherwise, collecting
 * only while the view is at least STARTED.
 */
package app.bookmark.ui

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import kotlinx.coroutines.flow.collectLatest

private suspend fun collectBillingStateWhenStarted(fragment: CleanBookMarkFragment){
  // Collection is cancelled on stop and restarted on each start, and binding must be non-null
  // whenever a value arrives.
  fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
    (fragment.billingViewModel.value.premiumState).collectLatest { premiumBilling ->
      with(fragment.binding!!){
        (ivBillingBookmark as ImageView).apply{
          visibility = if(premiumBilling) View.GONE else View.VISIBLE
        }
      }
    }
  }
}
