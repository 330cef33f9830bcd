/*
 * Pairs a c_2 value with a function building T from CreationExtras.
 */
package app.extras

import u9.c_2

class e_2<T> (
    val clazz: c_2<T>,
    val initializer: (CreationExtras)->T
)
