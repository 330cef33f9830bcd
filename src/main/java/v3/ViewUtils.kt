package v3

/**
 * The files that import ViewUtils from v3 (such as PermissionRequestLambda) get app.util3.ViewUtils.
 */
typealias ViewUtils = app.util3.ViewUtils
