package screen

/**
 * The files that name ScreenUtils from screen (such as BoardingActivity) get insets.InsetsHelper.
 */
typealias ScreenUtils = insets.InsetsHelper
