package app.views

/**
 * The files that import ViewFinder from app.views (such as InviteFriendDialog) get androidx.viewbinding.ViewBindings.
 */
typealias ViewFinder = androidx.viewbinding.ViewBindings
