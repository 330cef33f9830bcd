package azan

import app.data.PurchaseChecker

/**
 * The rating manager that screens tell of their events (the player, the reader and the counter
 * take it as ratingManager); it reads the purchase state from [appPrefRepo].
 */
class AzanSettings(val appPrefRepo: PurchaseChecker)
