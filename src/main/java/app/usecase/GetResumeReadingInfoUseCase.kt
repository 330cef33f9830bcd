package app.usecase

import app.prayer.model.ResumeReadingInfo
import app.prayer.settings.AppRepository
import app.util.DatabaseBuilder

/**
 * HomeViewModel's resume-reading use case (the slot ServiceProvider fills with
 * RepositoryHolder(…, 1)): the home card for the stored resume page ("Resume_Search"), as
 * QuranFragment shows it: the start card for page 1 of a known pack, otherwise the juz title
 * image and number of that page.
 */
class GetResumeReadingInfoUseCase(val repository: AppRepository) {
    operator fun invoke(): ResumeReadingInfo {
        val resumeSearch = repository.repository.getResumeSearch()
        val script = repository.repository.getCurrentScript()
        return ResumeReadingInfo(
            isAvailable = resumeSearch == 1 && DatabaseBuilder.shouldShowResume(script),
            iconRes = DatabaseBuilder.getResumeImage(resumeSearch, script),
            count = DatabaseBuilder.calculateResume(resumeSearch, script)
        )
    }
}
