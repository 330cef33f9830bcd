/*
 * Starts the connection held by the view model's bookmarkImportantSurahs.
 */
package app.main.lifecycle

class ConnectionStartTask(private val owner: MainViewModel) {

    suspend fun invoke() {
        owner.bookmarkImportantSurahs.connect()
    }
}
