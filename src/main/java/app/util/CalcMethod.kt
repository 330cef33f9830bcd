package app.util

/**
 * The files that import CalcMethod from app.util (such as MethodSelector) get calc.CalcMethod.
 */
typealias CalcMethod = calc.CalcMethod
