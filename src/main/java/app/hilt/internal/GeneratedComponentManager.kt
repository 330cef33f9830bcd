package app.hilt.internal

/**
 * The files that import GeneratedComponentManager from app.hilt.internal (such as InviteFriendDialog) get components.ComponentHolder.
 */
typealias GeneratedComponentManager = components.ComponentHolder
