/*
 * Sets the visibility of the background ad margin view from an integer mode. For a mode outside 0
 * to 7, it leaves the margin alone and launches AdLoadHelper instead.
 */
package app.main.lifecycle

import android.view.View
import androidx.lifecycle.lifecycleScope
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.launch

class BackgroundAdMarginToggle(private val activity: BaseActivity,private val mode:Int) : () -> Unit {

        override fun invoke() {

            // Even modes 0, 2, 4 and 6 show the margin, and odd modes 1, 3, 5 and 7 hide it. For
            // example, mode 5 sets it to GONE.
            when (mode) {
                0 -> activity.binding.layoutContentBase.bgCommonAdMargin.visibility =
                    View.VISIBLE

                1 -> activity.binding.layoutContentBase.bgCommonAdMargin.visibility =
                    View.GONE

                2 -> activity.binding.layoutContentBase.bgCommonAdMargin.visibility =
                    View.VISIBLE

                3 -> activity.binding.layoutContentBase.bgCommonAdMargin.visibility =
                    View.GONE

                4 -> activity.binding.layoutContentBase.bgCommonAdMargin.visibility =
                    View.VISIBLE

                5 -> activity.binding.layoutContentBase.bgCommonAdMargin.visibility =
                    View.GONE

                6 -> activity.binding.layoutContentBase.bgCommonAdMargin.visibility =
                    View.VISIBLE

                7 -> activity.binding.layoutContentBase.bgCommonAdMargin.visibility =
                    View.GONE

                else -> {
                    // Any other mode, such as -1 or 8, starts AdLoadHelper as a coroutine bound to
                    // the activity's lifecycle. invoke is not a suspending function, so the work
                    // has to go through launch.
                    activity.lifecycleScope.launch(
                        block = AdLoadHelper(activity)
                    )

                }
            }
        }
}
