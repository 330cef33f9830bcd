package app.ads

/**
 * The files that import AnimatedView from app.ads (such as PremiumClickAction) get androidx.appcompat.app.AppCompatActivity.
 */
typealias AnimatedView = androidx.appcompat.app.AppCompatActivity
