package app.premium

/**
 * What the reciter unlock dialog acts on once the reward is earned: the reciter list it was opened
 * from and the row that was tapped there.
 */
class CalcDialog(
    val selectDialog: QariSelectDialogFragment,
    val itemHolder: QariItemViewHolder,
)
