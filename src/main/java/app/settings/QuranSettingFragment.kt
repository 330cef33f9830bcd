/*
 * Shows the Quran settings layout and attaches a QuranPremiumClickListener, holding this fragment,
 * to its llQuran view. The binding exists only from onCreateView until onDestroyView, and reading
 * binding outside that span throws, so onViewCreated uses the nullable _binding instead.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import free.alquran.holyquran.databinding.FragmentQuranSettingBinding
import javax.inject.Inject
import repository.SettingsRepository

@AndroidEntryPoint
class QuranSettingFragment : Fragment() {
    // Injected by Hilt; not read in this screen
    @Inject
    lateinit var settingsRepository: SettingsRepository

    private var _binding: FragmentQuranSettingBinding? = null
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQuranSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding releases the destroyed view
        // hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.llQuran?.setOnClickListener(QuranPremiumClickListener(this));
    }
}
