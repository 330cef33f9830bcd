package playerhelper

/**
 * A helper the player screen (AudioPlayerFragment) can hold for its player; the screen keeps the
 * reference only and calls nothing on it.
 */
interface IPlayerHelper
