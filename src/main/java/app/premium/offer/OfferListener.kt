package app.premium.offer

/**
 * The injector Subscription31PercentOffer casts its generated component to; the activity
 * component implements it.
 */
interface OfferListener
