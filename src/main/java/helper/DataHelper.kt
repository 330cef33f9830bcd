package helper

/**
 * The data helper that the graph builds once CityManager exists (provider 31); it holds no state
 * of its own.
 */
class DataHelper
