package app.premium

import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.boarding.LocationFragment
import free.alquran.holyquran.model.CitiesData

/**
 * The cities-list role of LambdaDispatcher (kind 4), on its own: fills the location dialog's
 * search field with the observed cities.
 */
class CitiesListCallback(
    val self: LocationFragment,
    val searchView: Any?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val cords = value as kotlin.collections.MutableList<CitiesData>
        // The list is stored even if the fragment has no context. In that case the adapter is
        // skipped and the dropdown keeps its old entries.
        self.cities = cords
        val adapter = self.getContext()?.let { context ->
            ArrayAdapter(
                context,
                android.R.layout.simple_list_item_1,
                self.cities!!.map { "${it.city}, ${it.country}" }
            )
        }
        if (adapter != null) {
            (searchView as AppCompatAutoCompleteTextView).setAdapter(adapter)
        }
    }
}
