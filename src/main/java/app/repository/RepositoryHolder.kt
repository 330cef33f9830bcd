/*
 * Wraps a DonationViewModel and exposes it as the read-only repository property.
 */
package app.repository

import app.prayer.settings.DonationViewModel

class RepositoryHolder(
    val repository: DonationViewModel,
)
