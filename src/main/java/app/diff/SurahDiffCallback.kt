package app.diff

/**
 * The files that import SurahDiffCallback from app.diff (such as SurahAdapter) get app.audiolist.SurahDiffCallback.
 */
typealias SurahDiffCallback = app.audiolist.SurahDiffCallback
