/*
 * Holds one entry by index, with its text in thirteen languages, each kept as a separate string
 * field.
 */
package app.azan

data class AlHadees(
    val index : Int,
    val english: String,
    val arabic: String,
    val urdu: String,
    val hindi: String,
    val indonesian: String,
    val turkish: String,
    val persian: String,
    val french : String,
    val russian: String,
    val italian: String,
    val bangla: String,
    val spanish: String,
    val german: String
)
