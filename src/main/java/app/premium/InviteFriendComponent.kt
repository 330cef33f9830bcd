package app.premium

/**
 * The injector InviteFriendDialog casts its generated component to; the component implements it.
 */
interface InviteFriendComponent
