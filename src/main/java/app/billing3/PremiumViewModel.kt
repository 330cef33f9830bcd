/*
 * Declares a ViewModel with no state or methods of its own.
 */
package app.billing3

import androidx.lifecycle.ViewModel

class PremiumViewModel : ViewModel()
