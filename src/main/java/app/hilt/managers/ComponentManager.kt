package app.hilt.managers

/**
 * The files that import ComponentManager from app.hilt.managers (such as InviteFriendDialog) get dagger.hilt.android.internal.managers.FragmentComponentManager.
 */
typealias ComponentManager = dagger.hilt.android.internal.managers.FragmentComponentManager
