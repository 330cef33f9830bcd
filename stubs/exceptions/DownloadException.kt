// Stands in for the exception of the file-download library CityManager queues azan downloads
// with; that library is in no package registry reached here (see download/DownloadManagerProvider).
package exceptions

class DownloadException(message: String) : Exception(message)
