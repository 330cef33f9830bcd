// The updateQariPremiumValuesUseCase role of AutoScrollDialogBinding, a merged class that is
// nowhere in the tree, on its own; the builder gives it only the reciter repository.
package app.settings

import app.prayer.settings.QariRepository

class UpdateQariPremiumValuesUseCase(val repository: QariRepository)
