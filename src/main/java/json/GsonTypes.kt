package json

/**
 * The files that import GsonTypes from json (such as CounterActivtiy) get com.google.gson.reflect.TypeToken.
 */
typealias GsonTypes<T> = com.google.gson.reflect.TypeToken<T>
