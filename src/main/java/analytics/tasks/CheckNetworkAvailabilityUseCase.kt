// The check-network-availability role of ServiceAdapter (kind 20), on its own. ServiceAdapter has
// no branch of its own for kind 20 and holds nothing for it, and SettingsViewModel calls nothing
// on it, so the role carries no members.
package analytics.tasks

class CheckNetworkAvailabilityUseCase
