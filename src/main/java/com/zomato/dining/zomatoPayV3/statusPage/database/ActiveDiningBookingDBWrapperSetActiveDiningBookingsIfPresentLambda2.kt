/*
 * Makes one booking-history request for the stored uid and maps the response to table rows. The
 * request blocks its calling thread until it finishes. On any non-success status it reuses the
 * shared store instead.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.book.models.GetBookingHistoryRequest
import com.zomato.android.book.network.BookingService
import com.zomato.android.book.repository.BookingRepository
import com.zomato.android.book.utils.TimeUtils
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.Resource
import kotlinx.coroutines.runBlocking

/**
 * Background step: the signed-in diner's active table bookings (confirmed, not yet past), from the
 * booking history; when the server cannot be asked, the bookings last read (the store) that are
 * still ahead.
 */
internal object ActiveDiningBookingDBWrapperSetActiveDiningBookingsIfPresentLambda2 : Function0<List<ActiveDiningBookingTable>?> {
    override fun invoke(): List<ActiveDiningBookingTable>? {
        val now = System.currentTimeMillis()
        // A missing uid preference falls back to 0, which is sent as the string "0".
        val request = GetBookingHistoryRequest().apply { userID = BasePreferencesManager.getInt("uid", 0).toString() }
        // runBlocking holds the current thread until the suspend call returns, so this step
        // belongs on a background dispatcher.
        val result = runBlocking { BookingRepository(MxDiningHelper.createService(BookingService::class.java)).getBookingHistory(request) }
        // A null store gives null; otherwise rows whose expiryTime is now or earlier are dropped.
        if (result.status != Resource.Status.SUCCESS) return ActiveDiningBookingStore.bookings?.filter { it.expiryTime > now }
        // A booking is skipped if it has no time or its time parses to null, is not exactly
        // "confirmed", is at or before now, or lacks an orderId.
        return result.data?.bookings.orEmpty().mapNotNull { booking ->
            val at = booking.bookingTime?.rawDateTime?.let { TimeUtils.parseDate("yyyy-MM-dd HH:mm:ss", it) } ?: return@mapNotNull null
            if (booking.status != "confirmed" || at.time <= now) return@mapNotNull null
            // The row's timestamp is the fetch time and its expiry is the booking start. For
            // example, a confirmed booking one hour ahead keeps passing the fallback filter for
            // that hour.
            ActiveDiningBookingTable(booking.restaurant?.name, booking.restaurant?.address,
                TimeUtils.formatDate("h:mm a", at), TimeUtils.formatDate("EEE, d MMM", at),
                booking.orderId ?: return@mapNotNull null, now, at.time)
        }
    }
}
