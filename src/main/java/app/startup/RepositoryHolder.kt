/*
 * Bodiless class that only exposes the AppRepository passed to its constructor.
 */
package app.startup

import app.prayer.settings.AppRepository

class RepositoryHolder(val repository: AppRepository, kind: Int)
