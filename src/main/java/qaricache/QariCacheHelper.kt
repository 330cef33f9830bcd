package qaricache

import app.notify.TinyDB
import app.prayer.settings.QariRepository

/**
 * The reciter cache binding ServiceProvider builds (provider 17); no screen asks the factory for
 * it yet, so it only holds the reciter repository and the preferences it is built over.
 */
class QariCacheHelper(
    val qariRepository: QariRepository,
    val tinyDB: TinyDB,
)
