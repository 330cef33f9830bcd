/*
 * Handles a pick from the manual city suggestions. It turns IsAutoLocationEnabled off, scans the
 * fragment's cities for entries whose "city, country" label equals the picked item, stores the
 * first match as selectedCity and hides the keyboard.
 */
package app.boarding

import android.view.View
import android.widget.AdapterView
import free.alquran.holyquran.databinding.ChooseLocationDialogBinding
import free.alquran.holyquran.model.CitiesData
import app.databinding.FragmentLocationBinding

class ManualCityClickListener(
    private val fragment: LocationFragment,
    private val binding: FragmentLocationBinding
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>,
        clickedView: View?,
        position: Int,
        id: Long
    ) {
        fragment.viewModel.settings.putBoolean("IsAutoLocationEnabled", false)
        val cityName = parent.getItemAtPosition(position)
        val items = fragment.cities
        // Cities whose "city, country" label matches the picked suggestion
        val value = if (items == null) null else {
            val destination = ArrayList<Any>()
            var element: Any?
            val iterator2 = items.iterator()
            while (iterator2.hasNext()) {
                element = iterator2.next()
                // Label example: city "A" and country "B" give "A, B"; an element that is not
                // CitiesData becomes "null, null", and a picked item that is not a String never
                // matches.
                if ((element as? CitiesData)?.city + ", " + (element as? CitiesData)?.country == cityName) {
                    destination.add(element)
                }
            }
            destination
        }
        // No cities list or no match sets selectedCity to null; with duplicates, the first in list
        // order wins.
        fragment.selectedCity = if (value != null && value.isNotEmpty()) value[0] as? CitiesData else null
        val tag = fragment.context
        if (tag != null) {
            // The keyboard is hidden only while the fragment still has a context.
            fragment.hideKeyboard(tag, binding.pending)
        }
    }
}
