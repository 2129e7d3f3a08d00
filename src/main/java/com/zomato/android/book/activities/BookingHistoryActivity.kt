/*
 * Builds its list view in code, then fetches the booking history through BookingRepository inside
 * the activity's lifecycle scope and adds one text line per booking. The request carries the
 * stored "uid", read as an int and sent as a string. Failure is checked before emptiness, so a
 * failed call shows its message, or a generic one, even if the result also carries data.
 */
package com.zomato.android.book.activities

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.book.models.BookingDetails
import com.zomato.android.book.models.GetBookingHistoryRequest
import com.zomato.android.book.network.BookingService
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity
import com.zomato.android.book.repository.BookingRepository
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import kotlinx.coroutines.launch

/**
 * The signed-in user's table bookings: one line per booking (restaurant, time, party size,
 * status), newest as the server sends them, a tap opening its summary; a message when there are
 * none or the call fails.
 */
class BookingHistoryActivity : ZBaseBackActivity() {

    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(list) })
        setupToolbar(getString(R.string.booking_history_title), true, 0, null)
        // Running in lifecycleScope means the call is cancelled when the activity is destroyed, so
        // no lines are added after that.
        lifecycleScope.launch {
            val request = GetBookingHistoryRequest().apply {
                // An unset uid is sent as "0".
                userID = BasePreferencesManager.getInt("uid", 0).toString()
            }
            val result = BookingRepository(MxDiningHelper.createService(BookingService::class.java))
                .getBookingHistory(request)
            val bookings = result.data?.bookings
            when {
                result.status != Resource.Status.SUCCESS -> addLine(result.message ?: getString(R.string.something_went_wrong))
                bookings.isNullOrEmpty() -> addLine(getString(R.string.booking_history_empty))
                else -> bookings.forEach { booking -> addLine(describe(booking)).setOnClickListener { openSummary(booking) } }
            }
        }
    }

    /**
     * Null parts are left out instead of shown, so a booking with no time reads restaurant · party
     * text · status. The status description is used in place of the raw status when it is present.
     */
    private fun describe(booking: BookingDetails): String =
        listOfNotNull(
            booking.restaurant?.name,
            booking.bookingTime?.rawDateTime,
            resources.getQuantityString(R.plurals.booking_history_party, booking.partySize, booking.partySize),
            booking.statusDescription ?: booking.status
        ).joinToString(" · ")

    /** A booking's summary, as the rating screen opens it: by its order id and its provider. */
    private fun openSummary(booking: BookingDetails) {
        // Any source other than "medio", in any letter case and including null, is sent as
        // "MEZZO".
        startActivity(Intent(this, NitroBookingSummaryActivity::class.java)
            .putExtra("order_id", booking.orderId)
            .putExtra("booking_source", if (booking.bookingSource.equals("medio", true)) "MEDIO" else "MEZZO"))
    }

    private fun addLine(text: String): TextView {
        val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        return TextView(this).apply {
            this.text = text
            setPadding(padding, padding, padding, padding)
            // The view joins the list as it is built and is also returned, so the caller can
            // attach a click listener to it.
            list.addView(this)
        }
    }
}
