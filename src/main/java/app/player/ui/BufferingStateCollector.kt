/*
 * Updates the player controls for one buffering flag: true refreshes the player buttons, while
 * false hides the bottom progress bar and refreshes the navigation buttons.
 */
package app.player.ui

import android.util.Log
import android.view.View

fun AudioPlayerFragment.bufferingStateCollector(it: Boolean){
    Log.d("cvrrrr", "isBuffering 2 = $it")
    if(it == true)
        updatePlayerButtons()
    else {
        binding?.progressBottom?.visibility = View.GONE
        updateNavButtons()
    }
}
