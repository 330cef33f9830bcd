package lanrato.presentation

import com.bumptech.glide.d_2

/**
 * Nullable query; an empty string is sent to clear the search.
 */
data class UpdateSearchQuery(val text: String?) : d_2(0)
