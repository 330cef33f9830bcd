/*
 * Plain class of mutable text, pageno, arImage and index values, so equality compares references
 * rather than fields.
 */
package free.alquran.holyquran.model

import androidx.annotation.Keep

@Keep
class Item(var text: String, var pageno: Int, var arImage: Int, var index: Int)
