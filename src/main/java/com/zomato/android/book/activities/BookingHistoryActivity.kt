package com.zomato.android.book.activities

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
import com.zomato.android.book.repository.BookingRepository
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import kotlinx.coroutines.launch

/**
 * The signed-in user's table bookings: one line per booking (restaurant, time, party size,
 * status), newest as the server sends them; a message when there are none or the call fails.
 */
class BookingHistoryActivity : ZBaseBackActivity() {

    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(list) })
        setupToolbar(getString(R.string.booking_history_title), true, 0, null)
        lifecycleScope.launch {
            val request = GetBookingHistoryRequest().apply {
                userID = BasePreferencesManager.getInt("uid", 0).toString()
            }
            val result = BookingRepository(MxDiningHelper.createService(BookingService::class.java))
                .getBookingHistory(request)
            val bookings = result.data?.bookings
            when {
                result.status != Resource.Status.SUCCESS -> addLine(result.message ?: getString(R.string.something_went_wrong))
                bookings.isNullOrEmpty() -> addLine(getString(R.string.booking_history_empty))
                else -> bookings.forEach { addLine(describe(it)) }
            }
        }
    }

    private fun describe(booking: BookingDetails): String =
        listOfNotNull(
            booking.restaurant?.name,
            booking.bookingTime?.rawDateTime,
            resources.getQuantityString(R.plurals.booking_history_party, booking.partySize, booking.partySize),
            booking.statusDescription ?: booking.status
        ).joinToString(" · ")

    private fun addLine(text: String) {
        val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        list.addView(TextView(this).apply {
            this.text = text
            setPadding(padding, padding, padding, padding)
        })
    }
}
