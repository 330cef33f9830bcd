package app.startup

import app.prayer.settings.AppRepository
import app.util3.ViewUtils

/**
 * The premium-status role of RepositoryHolder (kind 0), on its own: whether any stored purchase
 * flag is set.
 */
class CheckPremiumStatusUseCase(val repository: AppRepository) {
    operator fun invoke(): Boolean = ViewUtils.isPremiumUser(repository.tinyDB)
}
