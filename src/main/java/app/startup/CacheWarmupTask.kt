/*
 * Wraps an AppRepository exposed as repository; its body declares no members.
 */
package app.startup

import app.prayer.settings.AppRepository

class CacheWarmupTask(val repository: AppRepository, kind: Int) {
}
