package free.alquran.holyquran.room

/**
 * The files that name CitiesList from free.alquran.holyquran.room (such as RoomDb) get free.alquran.holyquran.model.CitiesData.
 */
typealias CitiesList = free.alquran.holyquran.model.CitiesData
