/*
 * Bottom-sheet fragment that shows a range-mode date picker spanning from today to one month
 * ahead. onAttach finds the confirm listener, and onViewCreated binds the views, wires the buttons
 * and initialises the picker. Picker selections go to the view model, which is given a weak
 * reference back to this fragment. Apply passes the picker's start and end dates to the listener.
 * The sheet is sized to 70% of the screen, and its peek height is dropped in onPause and restored
 * in onResume.
 */
package com.zomato.android.zcommons.dateRangePicker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.library.zomato.ordering.dateRangePicker.DateRangePickerViewModel
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.dateRangePicker.interfaces.DateRangeConfirmListener
import com.zomato.android.zcommons.dateRangePicker.interfaces.DateRangeSelectionListener
import com.zomato.android.zcommons.dateRangePicker.models.RangeState
import com.zomato.android.zcommons.dateRangePicker.views.DateRangePickerView
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.android.zcommons.legacyViews.ZTextButton
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.IconFont
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZUKButton
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateRangePickerFragment : BaseBottomSheetProviderFragment(), DateRangeSelectionListener {

    private lateinit var rootView: View
    private lateinit var applyButton: ZUKButton
    private lateinit var startDateView: NitroTextView
    private lateinit var endDateView: NitroTextView
    private lateinit var dashView: NitroTextView
    private lateinit var clearButton: ZTextButton
    private lateinit var pickerView: DateRangePickerView
    lateinit var viewModel: DateRangePickerViewModel
    private lateinit var clearAllButton: ZButton
    private lateinit var arrowButton: IconFont
    /**
     * Preselected dates pushed into the picker on view creation; this starts empty, so the picker
     * opens with no selection.
     */
    private var selectedDates: List<Date> = mutableListOf()
    /**
     * Months added to today to get the last selectable date; with 1, opening on 15 March allows
     * dates up to 15 April.
     */
    private var monthOffset: Int = 1
    private val calendar = Calendar.getInstance()
    /**
     * Set in onAttach and cleared in onDetach, so confirmations never reach a detached host.
     */
    private var resultListener: DateRangeConfirmListener? = null

    companion object {
        /**
         * Colour type always applied to the start-date text.
         */
        const val INITIAL_CODE: Int = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence, and the return runs even when the cast fails, so a
        // parent that is not a listener leaves this null with no fallback to the context.
        parentFragment?.let {
            resultListener = it as? DateRangeConfirmListener
            return
        }
        resultListener = context as? DateRangeConfirmListener
    }

    override fun onDetach() {
        super.onDetach()
        resultListener = null
    }

    /**
     * Clears the range state of each selected cell before dropping the selection, then redraws and
     * scrolls back to today.
     */
    override fun onReset() {
        for (cell in pickerView.selectedCells) {
            cell.rangeState = RangeState.NONE
        }
        pickerView.clearSelection()
        pickerView.refresh()
        pickerView.scrollToDate(Date(), false)
    }

    /**
     * The start date always uses INITIAL_CODE, while the end date and the dash take the supplied
     * colour type.
     */
    override fun onRangeAction(colorType: Int, startDate: String, endDate: String) {
        startDateView.text = startDate
        endDateView.text = endDate
        startDateView.setTextColorType(INITIAL_CODE)
        endDateView.setTextColorType(colorType)
        dashView.setTextColorType(colorType)
    }

    /**
     * Reached from the Apply button; null dates are forwarded as they are.
     */
    override fun onRangeSelected(startDate: Date?, endDate: Date?) {
        resultListener?.onDatesConfirmed(startDate, endDate)
    }

    override fun dismiss() {
        val activity = activity ?: return
        // Does nothing when there is no activity, when the activity is finishing or destroyed, or
        // when the dialog is not showing.
        if (!activity.isFinishing && !activity.isDestroyed && dialog?.isShowing == true) {
            // Touching the view model fails fast if it was never created
            viewModel
            super.dismiss()
        }
    }

    override fun onRangeChanged(startDate: Date?, endDate: Date?) {
        // Any change to the range is reported as a cancellation, and the dates are ignored.
        resultListener?.onCancelled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment and must exist before onViewCreated, which
        // uses it straight away.
        viewModel = ViewModelProvider(this).get(DateRangePickerViewModel::class.java)
        rootView = inflater.inflate(R.layout.fragment_date_range_picker, container, false)

        // initialising the provider view based on screen height
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rootView.layoutParams = params
        val provider = 0.7f
        // The root view is made 70% of the screen height; a 2000px screen gives 1400px. The params
        // object was already attached, so mutating it takes effect.
        params.height = (AtomicViewUtils.getScreenHeight() * provider).toInt()
        return rootView
    }

    override fun onPause() {
        super.onPause()
        if (dialog?.isShowing == true) {
            // Peek height drops to 0 while paused, and onResume restores it from the root view's
            // height.
            val sheetBehavior = BottomSheetBehavior.from(rootView.parent as View)
            sheetBehavior.peekHeight = 0
        }
    }

    override fun onResume() {
        super.onResume()
        if (dialog?.isShowing == true) {
            val height = rootView.layoutParams.height
            val sheetBehavior = BottomSheetBehavior.from(rootView.parent as View)
            sheetBehavior.peekHeight = height
        }
    }

    override fun onStart() {
        super.onStart()
        // This cast assumes the dialog is a BottomSheetDialog; design_bottom_sheet is the Material
        // sheet container.
        val dialog = dialog as BottomSheetDialog
        val bottomSheetLayout =
            dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
        val coordinator: CoordinatorLayout? = bottomSheetLayout?.parent as? CoordinatorLayout
        if (coordinator != null) {
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout!!)
            // Peeking at the full root height opens the sheet showing the whole 70% view.
            bottomSheetBehavior.peekHeight = rootView.layoutParams.height
        }
        // The layout request is posted so the new peek height is applied after the current pass.
        coordinator?.post { coordinator.requestLayout() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The weak reference keeps the view model from holding the fragment alive.
        viewModel.viewReference = WeakReference(this)
        pickerView = view.findViewById(R.id.date_range_picker_view)
        startDateView = view.findViewById(R.id.startDate)
        endDateView = view.findViewById(R.id.endDate)
        dashView = view.findViewById(R.id.dashText)
        arrowButton = view.findViewById(R.id.arrowIcon)
        applyButton = view.findViewById(R.id.applyButton)
        clearAllButton = view.findViewById(R.id.clearAll)
        clearButton = view.findViewById(R.id.clear_button)
        calendar.time = Date()
        // The upper bound for the picker is today plus monthOffset months.
        calendar.add(Calendar.MONTH, monthOffset)
        applyButton.title = ResourceUtils.getString(R.string.apply)
        clearButton.text = ResourceUtils.getString(R.string.clear)
        clearButton.setOnClickListener { onReset() }
        arrowButton.setOnClickListener { dismiss() }
        applyButton.setOnClickListener { onRangeSelected(pickerView.startDate, pickerView.endDate) }
        clearAllButton.setOnClickListener { onReset() }
        // Initially only the clear button shows; its visibility later follows clearButtonEnable.
        clearAllButton.visibility = View.GONE
        clearButton.visibility = View.VISIBLE
        // Picker selections go to the view model's handler, not directly to this fragment.
        pickerView.setDateRangeSelectionListener(viewModel::onDateRangeSelected)
        // Date Range Picker would get initialised here
        val initializer = pickerView.initialize(
            Date(),
            calendar.time,
            TimeZone.getDefault(),
            Locale.getDefault(),
            SimpleDateFormat(
                "MMMM yyyy",
                Locale.getDefault()
            )
        )
        pickerView.selectionMode = DateRangePickerView.SelectionMode.RANGE
        pickerView.refresh()
        // After range mode is set and drawn, the selection is reset and then replaced by
        // selectedDates, and a second refresh shows it.
        initializer.withSelectedDate(null)
        pickerView.selectedDateRange = selectedDates
        pickerView.refresh()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.clearButtonEnable.observe(viewLifecycleOwner) { clearButton.visibility = if (it) View.VISIBLE else View.GONE }
    }
}
