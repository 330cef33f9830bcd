/*
 * Shows one month of the Hijri calendar in a grid inside a full-screen dialog, with a second day
 * number in each cell and arrows to move between months. Injection runs on attach and supplies a
 * TinyDB whose "hijriAdjustmentKey" value shifts dates by that many days. onCreateView builds the
 * view binding, and onViewCreated creates the CalendarAdapter, fills both headers for today and
 * calls populateMonth. populateMonth rebuilds the shared days list, puts blank cells in front for
 * the weekday offset and hands the list to the adapter. The binding is cleared in onDestroyView,
 * and every view update in this class checks it for null first.
 */
package app.premium

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import app.calendar.CalendarDate
import app.calendar.CalendarDay
import app.calendar.HijriCalendar
import app.calendar3.CalendarAdapter
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import app.di.ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import components.ComponentHolder as GeneratedComponentOwner
import app.di.ModuleComponent
import app.notify.TinyDB
import free.alquran.holyquran.databinding.DialogfragmentHijricalendarBinding
import app.ui.FragmentBinding
import app.util.AppUtils
import dagger.hilt.internal.Preconditions
import app.viewmodel.ViewModelFactoryWrapper
import app.views.ViewLookup

import com.bumptech.glide.f_2

import free.alquran.holyquran.R

import java.util.Calendar

/**
 * Implements GeneratedComponentOwner through generatedComponent, whose result inject casts to
 * ModuleComponent to reach the TinyDB provider.
 */
class HijriCalendarDialog : DialogFragment(), GeneratedComponentOwner {
    /**
     * Pairs the host context with this fragment; initComponentContext builds it once and
     * getContext returns it, so code that casts getContext() to ComponentContextWrapper depends on
     * it being set.
     */
    var componentContext: ComponentContextWrapper? = null
    /**
     * Read from AppUtils when the wrapper is built; when true, getContext returns the stored
     * wrapper even while the fragment has no base context.
     */
    var disableGetContextFix: kotlin.Boolean = false
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentManagerLock: Any = Any()
    /**
     * Set before the lookup in inject so tinyDB is assigned once, although both onAttach overloads
     * call inject.
     */
    var injected: kotlin.Boolean = false
    /**
     * The fetched and displayed days.
     */
    var days: ArrayList<CalendarDay>? = null
    /**
     * Assigned in inject; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tinyDB: TinyDB

    /**
     * Adapter to hold the arraylist of days.
     */
    var adapter: CalendarAdapter? = null

    /**
     * Flag to indicate that we need to get starting day of the month
     */
    var needsWeekdayInit: kotlin.Boolean = true

    /**
     * To maintain the current month.
     */
    var selectedMonth: kotlin.Int = 0

    /**
     * To maintain the current year.
     */
    var selectedYear: kotlin.Int = 0

    /**
     * To hold the current hijri day.
     */
    var hijriDay: kotlin.Int = 0

    var lastClickTime: kotlin.Long = 0

    var selectedDay: kotlin.Int = 0

    var currentDay: kotlin.Int = 0

    /**
     * Gregorian month of the last day added, shown in the header.
     */
    var islamicMonth: kotlin.Int = 0

    /**
     * Gregorian year of the last day added, shown in the header.
     */
    var islamicYear: kotlin.Int = 0

    /**
     * Weekday offset of the first day of the month
     */
    var firstWeekdayOffset: kotlin.Int = 0
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated and populateMonth skip
     * their view updates while it is null.
     */
    var binding: DialogfragmentHijricalendarBinding? = null
    var lastBinding: FragmentBinding? = null

    /**
     * Double-checked locking: the volatile field lets the unlocked read skip the lock once set,
     * and the second null check inside the lock keeps two threads from each building a
     * FragmentComponentManager.
     */
    public override fun generatedComponent(): Any? {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns null when there is no base context and the flag is off; otherwise it makes sure the
     * wrapper exists and returns it instead of the raw context, which is why onViewCreated can
     * cast the result to ComponentContextWrapper.
     */
    public override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        } else {
            initComponentContext()
            return componentContext
        }
    }

    /**
     * View models obtained from this fragment get the default factory as wrapped by
     * ViewModelFactoryWrapper.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
        return ViewModelFactoryWrapper.wrap(this, super.defaultViewModelProviderFactory)
    }

    /**
     * Both attach hooks call initComponentContext and inject; each is guarded, so the second call
     * in a single attach changes nothing.
     */
    public override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        inject()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.PremiumScreenDialog)
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                     savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog places the root itself.
        val view: View = inflater.inflate(R.layout.dialogfragment_hijricalendar, container, false)
        var temp: DialogfragmentHijricalendarBinding
        // id always holds the view being looked up, so after a break it names the missing view in
        // the exception below.
        var id: Int = R.id.calendar_pager
        // do-while(false) serves as a block: a missing view breaks out to the throw, and finding
        // every view returns early with the binding set.
        missingBlock@ do {
            val calendarPager: GridView? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as GridView?
            if (calendarPager == null) {
                break@missingBlock
            }
            // cl_3, d_1 to d_7 and topView must exist in the layout, but they are not passed to
            // the binding.
            id = R.id.cl_3
            val cl: ConstraintLayout? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as ConstraintLayout?
            if (cl == null) {
                break@missingBlock
            }
            id = R.id.d_1
            val d1: AppCompatTextView? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as AppCompatTextView?
            if (d1 == null) {
                break@missingBlock
            }
            id = R.id.d_2
            val d2: AppCompatTextView? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as AppCompatTextView?
            if (d2 == null) {
                break@missingBlock
            }
            id = R.id.d_3
            val d3: AppCompatTextView? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as AppCompatTextView?
            if (d3 == null) {
                break@missingBlock
            }
            id = R.id.d_4
            val d4: AppCompatTextView? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as AppCompatTextView?
            if (d4 == null) {
                break@missingBlock
            }
            id = R.id.d_5
            val d5: AppCompatTextView? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as AppCompatTextView?
            if (d5 == null) {
                break@missingBlock
            }
            id = R.id.d_6
            val d6: AppCompatTextView? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as AppCompatTextView?
            if (d6 == null) {
                break@missingBlock
            }
            id = R.id.d_7
            val d7: AppCompatTextView? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as AppCompatTextView?
            if (d7 == null) {
                break@missingBlock
            }
            id = R.id.divider
            val divider: View? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as View?
            if (divider == null) {
                break@missingBlock
            }
            id = R.id.ivLeft
            val ivLeft: ImageView? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as ImageView?
            if (ivLeft == null) {
                break@missingBlock
            }
            id = R.id.ivRight
            val ivRight: ImageView? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as ImageView?
            if (ivRight == null) {
                break@missingBlock
            }
            id = R.id.topView
            val topView: RelativeLayout? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as RelativeLayout?
            if (topView == null) {
                break@missingBlock
            }
            id = R.id.tvCancel
            val tvCancel: TextView? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as TextView?
            if (tvCancel == null) {
                break@missingBlock
            }
            id = R.id.tvGeorgianDate
            val tvGeorgianDate: TextView? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as TextView?
            if (tvGeorgianDate == null) {
                break@missingBlock
            }
            id = R.id.tvIslamicDate
            val tvIslamicDate: TextView? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as TextView?
            if (tvIslamicDate == null) {
                break@missingBlock
            }
            id = R.id.tvOkay
            val tvOkay: TextView? = ViewLookup.findViewByIdRecursive(
                    view,
                    id
            ) as TextView?
            if (tvOkay == null) {
                break@missingBlock
            }
            // The layout root must be a ConstraintLayout; any other type fails this cast with
            // ClassCastException.
            val result: ConstraintLayout = view as ConstraintLayout
            temp = DialogfragmentHijricalendarBinding(
                    result, calendarPager, divider, ivLeft, ivRight, tvCancel, tvGeorgianDate,
                    tvIslamicDate, tvOkay
            )
            binding = temp
            return result
        } while (false)
        // Reached only through a break; getResourceName turns the id into its package:type/name
        // form for the message.
        val resourceName = view.getResources().getResourceName(
                id
        )
        throw NullPointerException("Missing required view with ID: ".plus(
                resourceName))
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // After this, populateMonth and the header code leave the views alone until a new view is
        // created.
        binding = null
    }

    /**
     * The inflater is cloned over a ComponentContextWrapper so views inflated by this fragment get
     * the wrapped context.
     */
    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val result: LayoutInflater = super.onGetLayoutInflater(
                savedInstanceState
        )
        return result.cloneInContext(
                ComponentContextWrapper(
                        result,
                        this
                )
        )
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new list each time the view is created; populateMonth clears and refills it for every
        // month shown.
        days = ArrayList<CalendarDay>()
        val currentHijriCalendar: CalendarDate = HijriCalendar(
                0
        )
        currentHijriCalendar.setTimeMillis(
                System.currentTimeMillis()
        )
        // The adapter gets the wrapped context, the saved day adjustment and a callback holding
        // this dialog; with no context it stays null and populateMonth only builds the list.
        adapter = if (getContext() != null) {
            var result: CalendarAdapter
            result = CalendarAdapter(
                    getContext() as ComponentContextWrapper,
                    tinyDB.getInt("hijriAdjustmentKey"),
                    CalendarAdapterCallback(this)
            )
            result
        } else {
            null
        }
        (binding?.calendarPager as GridView?)?.adapter = adapter
        val calendar: CalendarDate = HijriCalendar(
                0
        )
        calendar.setTimeMillis(
                System.currentTimeMillis()
        )
        // Today is shifted by the saved adjustment: if temp reads day 10 before the add and the
        // adjustment is -1, hijriDay becomes 9.
        val calenderSet: Int = tinyDB.getInt("hijriAdjustmentKey")
        val temp: HijriCalendar = HijriCalendar(
                1
        )
        temp.setTimeMillis(
                calendar.calendar.getTimeInMillis()
        )
        temp.add(
                Calendar.DAY_OF_MONTH,
                calenderSet
        )
        hijriDay = temp.dayOfMonth
        if (binding != null) {
            (binding!!.tvIslamicDate as TextView).setText(
                    if (getContext() != null) hijriDay.toString().plus(
                    " ".plus(
                    f_2.C(
                            getContext()!!,
                            temp.month
                    ).plus(
                            ", "
                    ).plus(temp.year).plus(
                            " AH"
                    ))) else null)
        }
        // The Gregorian header uses calendar, which gets no adjustment.
        if (binding != null) {
            (binding!!.tvGeorgianDate as TextView).setText(
                    if (getContext() != null) f_2.v(
                            getContext() as ComponentContextWrapper,
                            calendar.month
                    ).plus(", ").plus(calendar.year) else null
            )
        }
        // temp.month counts from 0 here and selectedMonth from 1: month 8 gives selectedMonth 9,
        // and populateMonth subtracts 1 again.
        selectedMonth = temp.month + 1
        selectedYear = temp.year
        populateMonth(
                selectedMonth,
                selectedYear
        )
        // The arrows and cancel share one listener class, told apart by the NAV_CLICK codes 0, 1
        // and 2.
        if (binding != null) {
            (binding!!.ivLeft as ImageView).setOnClickListener(
                    CalendarNavClickListener(
                            this,
                            NAV_CLICK_PREVIOUS
                    )
            )
        }
        if (binding != null) {
            (binding!!.ivRight as ImageView).setOnClickListener(
                    CalendarNavClickListener(
                            this,
                            NAV_CLICK_NEXT
                    )
            )
        }
        if (binding != null) {
            (binding!!.tvCancel as TextView).setOnClickListener(
                    CalendarNavClickListener(
                            this,
                            NAV_CLICK_CANCEL
                    )
            )
        }
        if (binding != null) {
            (binding!!.tvOkay as TextView).setOnClickListener {
                // The prayer screen that opens this dialog takes no picked date yet, so the okay
                // button closes the dialog.
                refresh(false, false)
            }
        }
    }

    /** The shown month (from 1) under the name the month buttons use. */
    var month: kotlin.Int
        get() = selectedMonth
        set(value) {
            selectedMonth = value
        }

    /** The shown year under the name the month buttons use. */
    var year: kotlin.Int
        get() = selectedYear
        set(value) {
            selectedYear = value
        }

    /**
     * Redraws the grid for a month counted from 1 and a year; it does not store them, so a caller
     * that wants them kept sets month and year as well.
     */
    fun showMonth(month: kotlin.Int, year: kotlin.Int) {
        populateMonth(month, year)
    }

    /**
     * Same as refresh with the same arguments.
     */
    fun l(allowStateLoss: kotlin.Boolean, fromOnDismiss: kotlin.Boolean) {
        refresh(allowStateLoss, fromOnDismiss)
    }

    /** Closes the dialog. */
    fun refresh(allowStateLoss: kotlin.Boolean, fromOnDismiss: kotlin.Boolean) {
        // dismissAllowingStateLoss lets the close go through after the host has saved its state,
        // where dismiss would throw IllegalStateException.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    /**
     * Runs its body only while componentContext is null, so the first caller fixes both the
     * wrapper and the flag for as long as the fragment lives.
     */
    fun initComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentContextWrapper(
                    super.getContext(),
                    this
            )
            disableGetContextFix = AppUtils.isFragmentContextFixDisabled(
                    super.getContext()
            )
        }
    }

    /**
     * generatedComponent creates the component on first use; the cast to ModuleComponent must
     * match the component actually built.
     */
    fun inject() {
        if (!injected) {
            injected = true
            tinyDB = (generatedComponent() as ModuleComponent)
                    .module.tinyDB.get() as TinyDB
        }
    }

    /**
     * To populate the days of the month
     */
    fun populateMonth(month: kotlin.Int, year: kotlin.Int) {
        // For month 9 from onViewCreated, monthJustLess is 8, the form the calendar compares
        // against.
        val monthJustLess: kotlin.Int = month - 1
        /**
         * Set to indicate that we need to calculate the start of the month
         */
        needsWeekdayInit = true
        // Both lists are emptied before refilling, so moving to another month keeps no cells from
        // the one before.
        if (adapter != null) {
            adapter!!.clear()
        }
        if (days != null) {
            days!!.clear()
        }
        // The header pairs today's hijriDay with the shown month and year, not with the first day
        // of that month.
        if (binding != null) {
            (binding!!.tvIslamicDate as TextView).setText(
                    if (getContext() != null) hijriDay.toString().plus(
                    " ".plus(
                    f_2.C(
                            getContext()!!,
                            monthJustLess
                    ).plus(
                            ", "
                    ).plus(year).plus(
                            " AH"
                    ))) else null)
        }
        // temp starts at day 1 of the shown month and moves forward one day per pass of the loop.
        val temp: HijriCalendar = HijriCalendar(
                1
        )
        /**
         * Setting the hijri date of year and month
         */
        temp.set(
                year,
                monthJustLess,
                1
        )

        /**
         * This will iterate through each day of the month and construct the data.
         */
        while (monthJustLess == temp.month) {

            // The loop ends on the first day whose month differs, so it makes one pass per day of
            // the shown month, 30 passes for a 30-day month.
            val calendarAdjusted: kotlin.Int = tinyDB.getInt("hijriAdjustmentKey")

            /**
             * Gregorian date of this day, with the user adjustment undone.
             */
            val hijriCalendarWithDefault: HijriCalendar = HijriCalendar(
                    0
            )
            // Moving back by the adjustment undoes the shift applied to today: with adjustment 2,
            // each cell's second date lies two days before temp.
            hijriCalendarWithDefault.setTimeMillis(
                    temp.calendar.getTimeInMillis()
            )
            hijriCalendarWithDefault.add(
                    Calendar.DAY_OF_MONTH,
                    -calendarAdjusted
            )

            /**
             * Get the beginning of the first week
             */
            if (needsWeekdayInit) {
                // Computed on the first pass only, from the weekday of day 1 minus the adjustment:
                // weekday 4 with adjustment 1 gives 3.
                firstWeekdayOffset = temp.get(
                        Calendar.DAY_OF_WEEK
                ) - tinyDB.getInt("hijriAdjustmentKey")
                needsWeekdayInit = false
            }

            /**
             * Gregorian month and year of this day
             */
            islamicMonth = hijriCalendarWithDefault.month
            // These fields are overwritten on every pass, so after the loop they hold the last
            // day's month and year, which the Gregorian header shows.
            val cMonth: kotlin.Int = islamicMonth
            islamicYear = hijriCalendarWithDefault.year
            if (days != null) {
                temp.get(Calendar.DAY_OF_WEEK)
                // Each cell gets temp's day, the shifted day, the shown month counted from 1 and
                // the shifted month.
                days!!.add(
                        CalendarDay(
                                temp.dayOfMonth,
                                hijriCalendarWithDefault.dayOfMonth,
                                month,
                                cMonth
                        )
                )
            }
            // This step is what ends the loop once the month rolls over.
            temp.add(
                    Calendar.DAY_OF_MONTH,
                    1
            )
        }
        if (binding != null) {
            (binding!!.tvGeorgianDate as TextView).setText(
                    if (getContext() != null) f_2.v(
                            getContext() as ComponentContextWrapper,
                            islamicMonth
                    ).plus(", ").plus(islamicYear) else null)
        }
        // An offset below zero, possible when the adjustment exceeds the weekday, is raised by 7:
        // 2 - 5 = -3 becomes 4.
        if (firstWeekdayOffset < 0) {
            firstWeekdayOffset += 7
        }
        // % 7 turns 7 into 0 and leaves 0 to 6 unchanged, so offset 3 stays 3.
        val offset: kotlin.Int = firstWeekdayOffset % 7
        /**
         * Add the blank cells in front of the month to make an offset.
         */
        var start: kotlin.Int = 0
        // The loop adds offset cells: offset 3 gives end 2 and runs with start 0, 1 and 2; offset
        // 0 gives end -1, and the guard skips it.
        var end: kotlin.Int = offset - 1
        if (start <= end) do {
            if (days != null) {
                // Inserting at index 0 keeps these cells, which have -1 in every field, in front
                // of day 1.
                days!!.add(
                        0,
                        CalendarDay(
                                -1,
                                -1,
                                -1,
                                -1
                        )
                )
            }
        } while (start++ != end)
        // The adapter receives the whole list, blank cells first.
        if (days != null && adapter != null) {
            adapter!!.addAll(days!!)
        }
        if (adapter != null) {
            /**
             * Today's hijri date with the user adjustment, passed to the adapter.
             */
            val adjustment: kotlin.Int = tinyDB.getInt("hijriAdjustmentKey")
            // The same adjusted today as in onViewCreated, rebuilt on every change of month and
            // handed to the adapter.
            val current: CalendarDate = HijriCalendar(
                    0
            )
            current.setTimeMillis(
                    System.currentTimeMillis()
            )

            val calAdjusted: HijriCalendar = HijriCalendar(
                    1
            )
            calAdjusted.setTimeMillis(
                    current.calendar.getTimeInMillis()
            )
            calAdjusted.add(
                    Calendar.DAY_OF_MONTH,
                    adjustment
            )
            adapter!!.hijriCalendar = calAdjusted
        }
        // notifyDataSetChanged makes the GridView redraw with the new cells.
        adapter?.notifyDataSetChanged()
    }

    /**
     * The check rejects a second attach to a different activity, because the wrapper built on the
     * first attach still holds the old context.
     */
    public override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context: ComponentContextWrapper? = componentContext
        Preconditions.checkArgument(
                context == null || FragmentComponentManager.findActivity(context) === activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        inject()
    }

    companion object {
        /**
         * Action codes handed to CalendarNavClickListener along with this dialog.
         */
        private val NAV_CLICK_CANCEL: kotlin.Int = 2
        private val NAV_CLICK_NEXT: kotlin.Int = 1
        private val NAV_CLICK_PREVIOUS: kotlin.Int = 0
    }
}
