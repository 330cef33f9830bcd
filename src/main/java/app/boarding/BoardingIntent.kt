package app.boarding

/**
 * What the boarding screen tells BoardingViewModel.handleIntent: move on with the splash ad first
 * if one is due ([AdDismissAction], [AdEventAction]), or move on at once ([DecideDestination],
 * [PurchaseRepository]).
 */
sealed interface BoardingIntent {
    object AdEventAction : BoardingIntent

    object PurchaseRepository : BoardingIntent
}

object AdDismissAction : BoardingIntent

object DecideDestination : BoardingIntent
