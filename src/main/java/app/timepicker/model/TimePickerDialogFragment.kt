package app.timepicker.model

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.timepicker.view.SnapTimePickerBinding
import free.alquran.holyquran.R

/**
 * Picks an hour and a minute from two snapping lists, limited to the selectable range given in the
 * arguments (it may pass midnight) and stepped by the time interval. The picked time goes, in
 * 24-hour values, to the listener set with [setOnTimePickedListener].
 */
class TimePickerDialogFragment : BaseDialogFragment() {

    lateinit var binding: SnapTimePickerBinding

    val hourAdapter = NumberListAdapter()
    val minuteAdapter = NumberListAdapter()
    lateinit var hourLayoutManager: LinearLayoutManager
    lateinit var minuteLayoutManager: LinearLayoutManager
    val hourSnapHelper = CenterSnapHelper()
    val minuteSnapHelper = CenterSnapHelper()

    var selectableTimeRange: TimeRange? = null
    var preselectedTime: TimeValue? = null
    var timeInterval = 1
    var timeFormat = 0
    var selectedHour = -1
    var selectedMinute = -1

    private var useViewModel = false
    /** Gets the confirmed hour, minute and format (PickerClickListener). */
    var timeSelectedListener: OnTimeSelectedListener? = null

    /** With the view model off, the picked time goes to the listener. */
    fun setUseViewModel(use: Boolean) {
        useViewModel = use
    }

    fun setOnTimePickedListener(listener: (Int, Int, Int) -> Unit) {
        timeSelectedListener = OnTimeSelectedListener { hour, minute, format -> if (!useViewModel) listener(hour, minute, format) }
    }

    override fun createLayout(): FrameLayout {
        val root = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_snap_time_picker_dialog, null, false) as FrameLayout
        binding = SnapTimePickerBinding(
            root,
            ViewCompat.requireViewById<Button>(root, R.id.button_cancel),
            ViewCompat.requireViewById<Button>(root, R.id.button_confirm),
            ViewCompat.requireViewById<TextView>(root, R.id.endTimeTextView),
            ViewCompat.requireViewById<RecyclerView>(root, R.id.recycler_view_hour),
            ViewCompat.requireViewById<RecyclerView>(root, R.id.recycler_view_minute),
            ViewCompat.requireViewById<TextView>(root, R.id.startTimeTextView),
            ViewCompat.requireViewById<TextView>(root, R.id.textViewTimeFormat),
            ViewCompat.requireViewById<TextView>(root, R.id.text_view_time_prefix),
            ViewCompat.requireViewById<TextView>(root, R.id.text_view_time_suffix),
            ViewCompat.requireViewById<LinearLayout>(root, R.id.text_view_title),
            ViewCompat.requireViewById<View>(root, R.id.view_selected_value_area)
        )
        return root
    }

    override fun readArguments(args: Bundle?) {
        if (args == null) return
        selectableTimeRange = args.getParcelable(KEY_SELECTABLE_TIME_RANGE)
        preselectedTime = args.getParcelable(KEY_PRESELECTED_TIME)
        timeInterval = args.getInt(KEY_TIME_INTERVAL, 1).coerceAtLeast(1)
        timeFormat = preselectedTime?.format ?: 0
    }

    override fun saveState(outState: Bundle) {
        outState.putParcelable(KEY_SELECTABLE_TIME_RANGE, selectableTimeRange)
        outState.putInt(KEY_TIME_INTERVAL, timeInterval)
        outState.putInt(KEY_TIME_FORMAT, timeFormat)
        outState.putInt(KEY_SELECTED_HOUR, selectedHour)
        outState.putInt(KEY_SELECTED_MINUTE, selectedMinute)
    }

    override fun restoreState(savedInstanceState: Bundle) {
        selectableTimeRange = savedInstanceState.getParcelable(KEY_SELECTABLE_TIME_RANGE)
        timeInterval = savedInstanceState.getInt(KEY_TIME_INTERVAL, 1)
        timeFormat = savedInstanceState.getInt(KEY_TIME_FORMAT, 0)
        selectedHour = savedInstanceState.getInt(KEY_SELECTED_HOUR, -1)
        selectedMinute = savedInstanceState.getInt(KEY_SELECTED_MINUTE, -1)
    }

    override fun initViews() {
        val preselected = preselectedTime
        setUpLists()
        val hours = hourValues()
        selectedHour = if (preselected != null && preselected.hour in hours) preselected.hour else hours.first()
        val minutes = minuteValues(selectedHour)
        selectedMinute = if (preselected != null && preselected.minute in minutes) preselected.minute else minutes.first()
        updateSelectedTime(selectedHour, selectedMinute, scroll = true)
    }

    override fun restoreSelection() {
        setUpLists()
        val hours = hourValues()
        if (selectedHour !in hours) selectedHour = hours.first()
        updateSelectedTime(selectedHour, selectedMinute, scroll = true)
    }

    override fun initListeners() {
        binding.recyclerViewHour.addOnScrollListener(HourScrollListener(this))
        binding.recyclerViewMinute.addOnScrollListener(MinuteScrollListener(this))
        binding.buttonConfirm.setOnClickListener(PickerClickListener(this, 0))
        binding.buttonCancel.setOnClickListener(PickerClickListener(this, 1))
    }

    /**
     * Shows [hour] and [minute] as the selection. The minute list follows the hour, since the
     * first and last hour of the range offer only part of their minutes; a minute outside it moves
     * to the nearest one offered. The lists are scrolled to the selection when [scroll] is set
     * (opening) and the minute list when its minutes changed; a list the finger settled is left
     * where it is, so its snapping does not start again.
     */
    fun updateSelectedTime(hour: Int, minute: Int, scroll: Boolean = false) {
        selectedHour = hour
        val minutes = minuteValues(hour)
        val minutesChanged = minutes != minuteAdapter.values
        selectedMinute = minutes.minByOrNull { Math.abs(it - minute) } ?: minutes.first()
        hourAdapter.indexOfValue(selectedHour)
        minuteAdapter.values = minutes
        minuteAdapter.indexOfValue(selectedMinute)
        hourAdapter.notifyDataSetChanged()
        minuteAdapter.notifyDataSetChanged()
        if (scroll) hourLayoutManager.scrollToPosition(hourAdapter.selectedIndex)
        if (scroll || minutesChanged) minuteLayoutManager.scrollToPosition(minuteAdapter.selectedIndex)
    }

    private fun setUpLists() {
        hourLayoutManager = LinearLayoutManager(requireContext())
        minuteLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewHour.layoutManager = hourLayoutManager
        binding.recyclerViewMinute.layoutManager = minuteLayoutManager
        binding.recyclerViewHour.adapter = hourAdapter
        binding.recyclerViewMinute.adapter = minuteAdapter
        hourSnapHelper.attachToRecyclerView(binding.recyclerViewHour)
        minuteSnapHelper.attachToRecyclerView(binding.recyclerViewMinute)
        hourAdapter.values = hourValues()
    }

    /** The hours from the range's start to its end, going past midnight when the end is earlier. */
    private fun hourValues(): List<Int> {
        val range = selectableTimeRange ?: return (0..23).toList()
        val hours = ArrayList<Int>()
        var hour = range.start.hour
        while (true) {
            hours.add(hour)
            if (hour == range.end.hour || hours.size == 24) break
            hour = (hour + 1) % 24
        }
        return hours
    }

    /** The minutes of [hour] inside the range, stepped by the time interval. */
    private fun minuteValues(hour: Int): List<Int> {
        val range = selectableTimeRange
        val first = if (range != null && hour == range.start.hour) range.start.minute else 0
        val last = if (range != null && hour == range.end.hour) range.end.minute else 59
        val minutes = (0..59 step timeInterval).filter { it in first..last }
        return minutes.ifEmpty { listOf(first) }
    }

    companion object {
        private const val KEY_SELECTABLE_TIME_RANGE = "com.akexorcist.snaptimepicker.selectable_time_range"
        private const val KEY_PRESELECTED_TIME = "com.akexorcist.snaptimepicker.preselected_time"
        private const val KEY_TIME_INTERVAL = "com.akexorcist.snaptimepicker.time_interval"
        private const val KEY_TIME_FORMAT = "com.akexorcist.snaptimepicker.time_format"
        private const val KEY_SELECTED_HOUR = "com.akexorcist.snaptimepicker.selected_hour"
        private const val KEY_SELECTED_MINUTE = "com.akexorcist.snaptimepicker.selected_minute"
    }
}
