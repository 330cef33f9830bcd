package views

/**
 * The files that import AnimatedView from views (such as ReferralAccountCallback) get androidx.appcompat.app.AppCompatActivity.
 */
typealias AnimatedView = androidx.appcompat.app.AppCompatActivity
