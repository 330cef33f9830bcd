package json

/**
 * The JSON name of a field (RegionInfo, RussianRegion): Gson's SerializedName, under the name the
 * files use.
 */
typealias JsonName = com.google.gson.annotations.SerializedName
