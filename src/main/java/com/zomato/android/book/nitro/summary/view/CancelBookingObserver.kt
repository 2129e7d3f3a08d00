/*
 * Handles updates for a booking cancellation on the booking summary screen. A null value, a
 * success without booking details, or an error each hide progress, report failure through
 * trackCancelBookingFailed and show an error. The error is either a generic network error or, for
 * an error that carries a body, the server message in a dialog. A successful cancel stores the
 * returned details in the view model's repository, notifies its callback, broadcasts a
 * "BookingReceiver" intent, sets RESULT_OK and logs a success event. Loading shows progress, and
 * other statuses are ignored.
 */
package com.zomato.android.book.nitro.summary.view

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.zomato.partner.dining.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventTable
import com.zomato.android.book.helpers.DialogDismissListener
import com.zomato.android.book.models.CancelBookingRequest
import com.zomato.android.book.viewmodels.BookingViewModel
import com.zomato.android.book.models.CancelBookingResponse
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class CancelBookingObserver(
    private val activity: NitroBookingSummaryActivity,
    private val request: CancelBookingRequest
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == null) {
            activity.viewModel.setProgressVisible(false)
            NitroBookingSummaryActivity.showNetworkError(activity)
            BookingViewModel.trackCancelBookingFailed(request)
            return
        }
        // Values arrive as Any?, so the cast assumes the observed source only emits
        // Resource<CancelBookingResponse?>.
        val resource: Resource<CancelBookingResponse?> =
            value as Resource<CancelBookingResponse?>
        val response: CancelBookingResponse? = resource.data
        when (resource.status) {
            Resource.Status.LOADING -> activity.viewModel.setProgressVisible(true)

            // A success counts only when the body carries booking details. Otherwise it is handled
            // like a network failure.
            Resource.Status.SUCCESS -> if (response == null || response.getBookingDetails() == null) {
                activity.viewModel.setProgressVisible(false)
                NitroBookingSummaryActivity.showNetworkError(activity)
                BookingViewModel.trackCancelBookingFailed(
                    request
                )
            } else {
                val repository = activity.viewModel.repository
                // The details are stored before onDataUpdated so that the callback reads the
                // cancelled booking's new state from the repository.
                repository.bookingDetails = response.getBookingDetails()
                repository.callback?.onDataUpdated()
                LocalBroadcastManager
                    .getInstance(activity)
                    .sendBroadcast(Intent("BookingReceiver"))
                // RESULT_OK tells the screen that started this activity that the booking changed.
                activity.setResult(Activity.RESULT_OK)
                val eventBuilder = EventTable.Builder()
                eventBuilder.category = "tableRes"
                eventBuilder.action = "cancelBookingSuccess"
                // The event uses the order id as its label and the restaurant id as its value.
                eventBuilder.label = request.orderId
                eventBuilder.value = request.resId
                eventBuilder.mode = if (request.isMedioSupport) "MEDIO" else "MEZZO"
                eventBuilder.eventName = "cancelBookingSuccess"
                eventBuilder.source = "cancelBooking"
                Jumbo.sendEvent(eventBuilder.build())
            }

            Resource.Status.ERROR -> {
                val btnText: String = activity.resources.getString(R.string.ok)
                if (response == null) {
                    activity.viewModel.setProgressVisible(false)
                    NitroBookingSummaryActivity.showNetworkError(activity)
                } else {
                    activity.viewModel.setProgressVisible(false)
                    val dialogBuilder = ZCustomDialog.Builder(activity)
                    dialogBuilder.message = response.getMessage()
                    dialogBuilder.positiveButtonText = btnText
                    dialogBuilder.dialogClickListener = DialogDismissListener()
                    // Because the dialog is not cancelable, the user must dismiss it with the OK
                    // button.
                    dialogBuilder.show().setCancelable(false)
                }
                BookingViewModel.trackCancelBookingFailed(
                    request
                )
            }

            else -> {}
        }
    }
}
