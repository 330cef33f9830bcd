package json

/**
 * The files that name JsonKeyAnnotation from json (such as CalendarAdjustmentModel) get com.google.gson.annotations.SerializedName.
 */
typealias JsonKeyAnnotation = com.google.gson.annotations.SerializedName
