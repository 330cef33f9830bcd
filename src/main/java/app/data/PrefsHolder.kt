/*
 * Wraps a PrefRepository and exposes it unchanged as a read-only property.
 */
package app.data

class PrefsHolder(val prefRepository: PrefRepository)
