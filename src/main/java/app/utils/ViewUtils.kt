package app.utils

/**
 * The files that import ViewUtils from app.utils (such as AssetTransferCoroutine) get app.util3.ViewUtils.
 */
typealias ViewUtils = app.util3.ViewUtils
