/*
 * Copies each downloaded pack's image files into app storage, then signals completion. For every
 * name from the manager's buildModuleList, it asks the asset pack manager for that pack's folder.
 * Each file in the folder is renamed by its parsed page number and written under
 * filesDir/quranImages. onDone runs after the loop whether or not copying failed.
 */
package app.ondemand

import android.util.Log
import app.billing3.OnDemandViewModel.Companion.parsePageNumber
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class PageCopier(private val manager: AssetsUpdateManager, private val onDone: () -> Unit) {

	suspend fun copy() {
		val context = manager.context
		val moduleNames = manager.buildModuleList()
		try {
			for (moduleName in moduleNames) {
				val assetPackManager = AssetPackManagerFactory.getInstance(context.applicationContext)
				val packLocation = assetPackManager.getPackLocation(moduleName)

				// A pack with no location, such as one that is not installed, gives a null path
				// and is skipped.
				val path = packLocation?.path()

				val imageFiles = path?.let { File(it).listFiles() }
				if (imageFiles != null) {
					for (imageFile in imageFiles) {
						val fileName = imageFile.name
						// A null parse result throws here. The catch below then ends copying for
						// all remaining files and packs, though onDone still runs.
						val pageNumber = fileName.parsePageNumber("quran_ondemand_16")!!
						val destinationFileName = "quranPage_$pageNumber"
						val directory = File(context.filesDir.path, "/quranImages/")
						if (!directory.exists()) {
							directory.mkdirs()
						}
						// An existing file with the same page name is overwritten.
						val file = File(directory, destinationFileName)
						FileInputStream(imageFile).use { inputStream ->
							FileOutputStream(file).use { outputStream ->
								val buffer = ByteArray(1024)
								var length: Int
								// Copies 1024 bytes at a time, and read returns -1 at the end of
								// the stream. use closes both streams even if a write throws.
								while (inputStream.read(buffer).also {length = it} != -1) {
									outputStream.write(buffer, 0, length)
								}
							}
						}
					}
				}
			}
		} catch (e: Exception) {
			Log.e("tag", e.message.toString())
		}
		onDone()
	}

}
