// Stands in for PromoViewModel of the house cross-promotion library (the list of promotions the
// app may show per screen), which no package registry reached here serves: it lists none.
package promo

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PromoViewModel : ViewModel() {
    /** One promotion: its id, the screen tags it is meant for and the activity it targets. */
    data class Promotion(val id: String, val tags: List<String>, val activity: String)

    val promotions: StateFlow<List<Promotion>> = MutableStateFlow(emptyList())

    fun onShown(id: String) {
    }
}
