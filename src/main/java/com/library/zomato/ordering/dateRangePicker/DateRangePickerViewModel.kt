package com.library.zomato.ordering.dateRangePicker

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.dateRangePicker.interfaces.DateRangeSelectionListener
import com.zomato.commons.helpers.ResourceUtils
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date range picker's state: the picked dates, their texts for the sheet's header, and the
 * range change it tells its sheet once the picks have settled for [debounceDelay] ms.
 */
class DateRangePickerViewModel : ViewModel() {
    var viewReference: WeakReference<DateRangeSelectionListener> = WeakReference(null)
    var startDate: Date? = null
    var endDate: Date? = null
    val isEndDateSelected = MutableLiveData(false)
    val clearButtonEnable = MutableLiveData<Boolean>()
    val dateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
    val handler = Handler(Looper.getMainLooper())
    val debounceDelay = 300L
    val debounceNetworkCall = DebounceNetworkCall(this)

    /** A day was picked: the header shows the range, or the start and the end's placeholder. */
    fun onDateRangeSelected(startDate: Date, endDate: Date?) {
        this.startDate = startDate
        this.endDate = endDate
        isEndDateSelected.value = endDate != null
        clearButtonEnable.value = true
        val listener = viewReference.get()
        if (endDate != null && listener != null) {
            listener.onRangeAction(0, dateFormat.format(startDate), dateFormat.format(endDate))
        } else {
            listener?.onRangeAction(12, dateFormat.format(startDate), ResourceUtils.getString(R.string.endDate))
        }
        // Only the last change within debounceDelay reaches the sheet.
        handler.removeCallbacks(debounceNetworkCall)
        debounceNetworkCall.startDate = startDate
        debounceNetworkCall.endDate = endDate
        handler.postDelayed(debounceNetworkCall, debounceDelay)
    }

    override fun onCleared() {
        handler.removeCallbacks(debounceNetworkCall)
    }

    /** Tells the sheet of the range last picked. */
    class DebounceNetworkCall(private val viewModel: DateRangePickerViewModel) : Runnable {
        var startDate: Date? = null
        var endDate: Date? = null

        override fun run() {
            viewModel.viewReference.get()?.onRangeChanged(startDate, endDate)
        }
    }
}
