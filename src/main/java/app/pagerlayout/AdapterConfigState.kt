/*
 * Wraps the AdapterConfig that the pager layout's UI state exposes.
 */
package app.pagerlayout

import app.pager.AdapterConfig

data class PagerLayoutUiState(
    val config: AdapterConfig
)
