/*
 * Shows the Quran reading card on the home screen. It picks either a start layout or a continue
 * layout from the saved resume search and the current script. The continue layout gets an image
 * and a para number, both derived through `DatabaseBuilder`. The saved language's text direction
 * decides which edge the title images align to. Tapping the resume page is forwarded to the parent
 * `CleanFirstFragment` through `HomeClickListener` with `id` 11.
 */
package home.ui

import app.azan.CityManager
import app.billing3.OnDemandViewModel
import app.notify.TinyDB
import app.home.HomeClickListener
import app.ui.helpers.UiHelper
import app.util.DatabaseBuilder
import app.util.ViewUtils
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import free.alquran.holyquran.databinding.FragmentQuranBinding
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class QuranFragment : Hilt_QuranFragment() {

    private var _binding: FragmentQuranBinding? = null
    private val homeViewModel: OnDemandViewModel by activityViewModels()
    private val binding get() = _binding

    @Inject
    lateinit var repository: CityManager

    @Inject
    lateinit var tinyDB: TinyDB

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQuranBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call skips all layout work if the binding has already been cleared.
        binding?.apply {

            val resume = layoutContinueRading
            val start = layoutStartNow
            val resumeSearch: Int = repository.getResumeSearch()
            // `paraNum` is computed before the branch even though only the continue layout uses
            // it.
            val paraNum: Int = DatabaseBuilder.calculateResume(
                resumeSearch,
                homeViewModel.repository.getCurrentScript()
            )
            // Start shows only when both conditions hold. For example, `resumeSearch` 1 with
            // `shouldShowResume` false still shows the continue layout, with its image and para
            // number.
            if (resumeSearch == 1 && DatabaseBuilder.shouldShowResume(homeViewModel.repository.getCurrentScript())) {
                ViewUtils.show(start)
                ViewUtils.hide(resume)
            } else {
                ViewUtils.hide(start)
                ViewUtils.show(resume)
                resumeTitle.setImageResource(
                    DatabaseBuilder.getResumeImage(
                        resumeSearch,
                        homeViewModel.repository.getCurrentScript()
                    )
                )
                // The Int is converted to text because `setText` with a bare Int would be read as
                // a resource id.
                paraNumber.text = paraNum.toString()
            }
        }
        // The saved code becomes a `Locale` so that its layout direction can be looked up. A
        // left-to-right language such as "en" gives `FIT_START`, and a right-to-left one such as
        // "ar" gives `FIT_END`.
        val localCode: String = UiHelper.getSavedLanguage(tinyDB)
        val savedLocale = Locale(localCode)
        if (TextUtils.getLayoutDirectionFromLocale(savedLocale) == View.LAYOUT_DIRECTION_LTR) {
            // Both title images are set together, so whichever layout is visible lines up with the
            // reading direction.
            binding?.resumeTitle?.scaleType = ImageView.ScaleType.FIT_START
            binding?.startTitle?.scaleType = ImageView.ScaleType.FIT_START
        } else {
            binding?.resumeTitle?.scaleType = ImageView.ScaleType.FIT_END
            binding?.startTitle?.scaleType = ImageView.ScaleType.FIT_END
        }
        // The resume tap is the home screen's reading click (HomeClickListener 11) of the pager's
        // host fragment.
        binding?.resumePage?.setOnClickListener(HomeClickListener(requireParentFragment() as CleanFirstFragment, 11))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view, and later safe calls on `binding` then do
        // nothing.
        _binding = null
    }
}
