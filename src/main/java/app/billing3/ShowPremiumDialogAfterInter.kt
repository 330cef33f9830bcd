/*
 * Event carrying which premium dialog to show; the type defaults to None when omitted.
 */
package app.billing3

data class ShowPremiumDialogAfterInter(
    val premiumDialogType: PremiumDialogType = PremiumDialogType.None
) : PremiumEvent
