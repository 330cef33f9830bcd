/*
 * Only holds the context, TinyDB and legacy repository that the network and reward producers read.
 */
package app.prayer.settings

import android.content.Context
import app.azan.CityManager
import app.notify.TinyDB
import legacy.LegacyRepository

class DonationViewModel(
    val context: Context,
    val tinyDB: TinyDB,
    val legacyRepository: LegacyRepository
)
