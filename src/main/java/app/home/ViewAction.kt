package app.home

/**
 * A one-off action HomeViewModel sends the home screen through its event channel (a toast, a
 * new pager set-up, ...); each is handed to one collector only.
 */
abstract class ViewAction
