/*
 * Lays out a calendar as one flat list: each month's title string, null blanks up to its first
 * weekday, then a Cell per day, in a seven-column grid. The picked days live in selectedCells, and
 * every tap goes through onCellClicked, which clears them, picks again with select, redraws and
 * tells the listener. [initialize] has to come first, because it builds the list, sets the
 * calendar whose time zone all day arithmetic uses, and clears any pick.
 */
package com.zomato.android.zcommons.dateRangePicker.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.dateRangePicker.models.RangeState
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The months from a first to a last day, a week a row. In [SelectionMode.RANGE] a first tap starts
 * a range and a tap on a later day ends it; a tap once a range is picked, or before its start,
 * starts a new one. Each pick tells the [OnDateRangeChangedListener].
 */
class DateRangePickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    enum class SelectionMode { SINGLE, RANGE }

    fun interface OnDateRangeChangedListener {
        /**
         * [endDate] is null while only one day is picked.
         */
        fun onDateRangeChanged(startDate: Date, endDate: Date?)
    }

    /** A day of the list; [rangeState] is its place in the picked range. */
    class Cell(val date: Date, val selectable: Boolean) {
        var rangeState = RangeState.NONE
    }

    inner class Initializer {
        fun withSelectedDate(date: Date?): Initializer {
            // A null date leaves nothing picked. This has to run after [initialize], which clears
            // the pick.
            selectedDateRange = listOfNotNull(date)
            return this
        }
    }

    var selectionMode = SelectionMode.SINGLE
    val selectedCells = mutableListOf<Cell>()
    val startDate: Date? get() = selectedCells.firstOrNull()?.date
    /**
     * A one-day pick has a start but no end.
     */
    val endDate: Date? get() = if (selectedCells.size > 1) selectedCells.last().date else null

    /** The picked days; setting it picks the days from its first to its last. */
    var selectedDateRange: List<Date>
        get() = selectedCells.map { it.date }
        set(value) {
            clearSelection()
            // An empty list leaves nothing picked. One date picks just that day.
            val first = value.firstOrNull() ?: return
            select(first, value.last())
        }

    private val items = mutableListOf<Any?>()
    private var listener: OnDateRangeChangedListener? = null
    /**
     * [initialize] replaces this with the given time zone and locale. startOfDay and the day
     * labels work on clones of it.
     */
    private var calendar = Calendar.getInstance()

    init {
        layoutManager = GridLayoutManager(context, 7).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Month titles fill all seven columns. Days and blanks take one column each.
                override fun getSpanSize(position: Int) = if (items[position] is String) 7 else 1
            }
        }
        adapter = DaysAdapter()
    }

    fun setDateRangeSelectionListener(listener: OnDateRangeChangedListener?) {
        this.listener = listener
    }

    /** Lists each month from [minDate]'s to [maxDate]'s; only days between the two can be picked. */
    fun initialize(minDate: Date, maxDate: Date, timeZone: TimeZone, locale: Locale, monthFormat: DateFormat): Initializer {
        calendar = Calendar.getInstance(timeZone, locale)
        monthFormat.timeZone = timeZone
        val first = startOfDay(minDate)
        val last = startOfDay(maxDate)
        items.clear()
        selectedCells.clear()
        // Begins at the first of [minDate]'s month. Because first is already midnight, every
        // Cell's date is midnight in the calendar's zone.
        val month = calendar.apply { time = first; set(Calendar.DAY_OF_MONTH, 1) }.clone() as Calendar
        while (!month.time.after(last)) {
            items.add(monthFormat.format(month.time))
            // Blank slots before day 1. For example, a month that starts on a Wednesday (4) with
            // Monday (2) as the first day of the week gets (4 - 2 + 7) % 7 = 2 blanks.
            repeat((month.get(Calendar.DAY_OF_WEEK) - month.firstDayOfWeek + 7) % 7) { items.add(null) }
            val day = month.clone() as Calendar
            while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                // Days of the first and last month that fall outside [minDate]..[maxDate] are
                // still listed, but they can't be tapped.
                items.add(Cell(day.time, !day.time.before(first) && !day.time.after(last)))
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
            month.add(Calendar.MONTH, 1)
        }
        refresh()
        return Initializer()
    }

    fun clearSelection() {
        selectedCells.forEach { it.rangeState = RangeState.NONE }
        selectedCells.clear()
    }

    fun refresh() {
        adapter?.notifyDataSetChanged()
    }

    fun scrollToDate(date: Date, smoothScroll: Boolean) {
        val day = startOfDay(date)
        // Equality works only because both sides are midnight in the calendar's zone. A day that
        // isn't listed leaves the scroll as it is.
        val position = items.indexOfFirst { it is Cell && it.date == day }
        if (position < 0) return
        if (smoothScroll) smoothScrollToPosition(position) else scrollToPosition(position)
    }

    private fun onCellClicked(cell: Cell) {
        val start = startDate
        // For example, with day 10 picked alone, a tap on 14 picks 10..14. A tap on 8 starts over
        // at 8, and once 10..14 is picked, a tap on 12 starts over at 12. In SINGLE mode every tap
        // starts over.
        val endsRange = selectionMode == SelectionMode.RANGE && start != null && endDate == null && !cell.date.before(start)
        clearSelection()
        // start is non-null whenever endsRange is true.
        select(if (endsRange) start!! else cell.date, cell.date)
        refresh()
        // When no listed cell matches, nothing is picked and the listener isn't called.
        listener?.onDateRangeChanged(startDate ?: return, endDate)
    }

    private fun select(from: Date, to: Date) {
        val first = startOfDay(from)
        val last = startOfDay(to)
        // The cells come in list order, so selectedCells runs from earliest to latest. A from that
        // is later than to picks nothing.
        items.filterIsInstance<Cell>().filter { !it.date.before(first) && !it.date.after(last) }.forEach { selectedCells.add(it) }
        selectedCells.forEach { it.rangeState = RangeState.MIDDLE }
        if (selectedCells.size > 1) {
            selectedCells.first().rangeState = RangeState.FIRST
            selectedCells.last().rangeState = RangeState.LAST
        } else {
            // A one-day pick is marked FIRST and is drawn like an end of a range.
            selectedCells.firstOrNull()?.rangeState = RangeState.FIRST
        }
    }

    private fun startOfDay(date: Date): Date = (calendar.clone() as Calendar).apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    private inner class DaysAdapter : Adapter<ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                minHeight = resources.getDimensionPixelSize(R.dimen.size_40)
            }
            return object : ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val view = holder.itemView as TextView
            val item = items[position]
            // Views are recycled, so the click, colour and enabled state are reset first. Without
            // this, a title or blank could keep an old day's tap or highlight.
            view.setOnClickListener(null)
            view.setBackgroundColor(Color.TRANSPARENT)
            view.isEnabled = true
            when (item) {
                is String -> view.text = item
                is Cell -> {
                    view.text = (calendar.clone() as Calendar).apply { time = item.date }.get(Calendar.DAY_OF_MONTH).toString()
                    view.isEnabled = item.selectable
                    if (item.selectable) view.setOnClickListener { onCellClicked(item) }
                    if (item.rangeState != RangeState.NONE) {
                        // Days inside the range get the lighter colour, and the ends get the
                        // darker one.
                        view.setBackgroundColor(context.getColor(
                            if (item.rangeState == RangeState.MIDDLE) R.color.sushi_blue_100 else R.color.sushi_blue_500))
                    }
                }
                else -> view.text = ""
            }
        }
    }
}
