package free.alquran.holyquran.room

/**
 * The files that import CitiesData from free.alquran.holyquran.room (such as DataSyncWorkManager) get free.alquran.holyquran.model.CitiesData.
 */
typealias CitiesData = free.alquran.holyquran.model.CitiesData
