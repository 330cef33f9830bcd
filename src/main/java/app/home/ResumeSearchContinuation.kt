/*
 * Checks a page number, stores it under Resume_Search, then sends ResumeSearchAction.
 */
package app.home

import free.alquran.holyquran.R

internal suspend fun HomeViewModel.resumeSearch(pageNumber: Int) {
        // A page of zero or less sends the invalid-page toast and returns before anything is
        // saved.
        if (pageNumber <= 0) {
            eventChannel.send(ShowToastResId(R.string.invalidPageEncountered))
            return
        }
        // An exception from the save is ignored, so ResumeSearchAction is still sent.
        try {
            goToPageUseCase.dataSource.repository.cityManager.saveInt(pageNumber, "Resume_Search")
        } catch (e: Exception) {
        }
        eventChannel.send(ResumeSearchAction)
    }
