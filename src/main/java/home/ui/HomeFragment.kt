package home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import free.alquran.holyquran.R

/**
 * The subscription card page of the home screen's pager (HomePagerItem.HOME); it shows the
 * fragment_subscription layout.
 */
class HomeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_subscription, container, false)
}
