/*
 * Runs the booking calls of BookingService and turns each reply into a Resource through the shared
 * call helper. Each public method hands the helper a suspend request and a function that picks the
 * booking answer out of the body. Add, modify and cancel read the body's response field, while
 * availability, config and history use the body itself. The endpoint argument is "medio" or
 * "zmezzo", and every call ends with the default network params as its query map.
 */
package com.zomato.android.book.repository

import com.zomato.android.book.models.AddBookingRequest
import com.zomato.android.book.models.AddBookingResponse
import com.zomato.android.book.models.BookingBaseResponse
import com.zomato.android.book.models.BookingHistoryResponse
import com.zomato.android.book.models.CancelBookingRequest
import com.zomato.android.book.models.CancelBookingResponse
import com.zomato.android.book.models.CheckAvailabilityRequest
import com.zomato.android.book.models.CheckAvailabilityResponse
import com.zomato.android.book.models.ConfigResponse
import com.zomato.android.book.models.GetBookingHistoryRequest
import com.zomato.android.book.models.ModifyBookingRequest
import com.zomato.android.book.network.BookingService
import com.zomato.android.book.utils.CommonLib
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import retrofit2.Response

/**
 * The booking calls of the check-availability and summary screens, each answered as a Resource:
 * success when the server says so, an error with the server's answer and message otherwise, and
 * an error with the exception's message when the call fails. Bookings at a partner's (medio)
 * restaurant go to the "medio" endpoints, the others to "zmezzo".
 */
class BookingRepository(private val service: BookingService) : BaseBookingRepository() {

    /**
     * Null strings go out as empty strings, and one argument is always sent as an empty string.
     */
    suspend fun addBooking(request: AddBookingRequest): Resource<AddBookingResponse> = call({ it.response }) {
        service.addBooking(endPoint(request.isMedio), request.resId.orEmpty(), request.guestNumber.orEmpty(),
            request.time.orEmpty(), request.date.orEmpty(), request.notes.orEmpty(), request.isBirthday,
            request.isAnniversary, request.firstName.orEmpty(), request.lastName.orEmpty(), request.countryCode.orEmpty(),
            request.countryId, request.isFirstTime, request.sessionId.orEmpty(), "", request.email.orEmpty(),
            request.phone.orEmpty(), request.dealId.orEmpty(), request.mappingName.orEmpty(), request.optionValue.orEmpty(),
            request.sourceId, request.diningOptionIds.orEmpty(), request.uid.orEmpty(), request.trackingSrcId.orEmpty(),
            request.toggleButtonMap.orEmpty(), NetworkUtils.getDefaultParams())
    }

    /**
     * Unlike add, fields are passed as they are, without orEmpty. The toggle map is copied into a
     * HashMap with nullable types, and a null map stays null.
     */
    suspend fun modifyBooking(request: ModifyBookingRequest): Resource<AddBookingResponse> = call({ it.response }) {
        service.modifyBooking(endPoint(request.isMedio), request.bookingOrderId, request.resId, request.guestNumber,
            request.time, request.date, request.notes, request.isBirthday, request.isAnniversary, request.firstName,
            request.lastName, request.countryCode, request.countryId, request.isFirstTime, request.sessionId, "",
            request.email, request.phone, request.dealId, request.mappingName, request.optionValue, request.sourceId,
            request.diningOptionIds, request.uid, request.toggleButtonMap?.let { HashMap<String?, Boolean?>(it) }, query())
    }

    /**
     * The endpoint here follows isMedioSupport, not an isMedio flag.
     */
    suspend fun cancelBooking(request: CancelBookingRequest): Resource<CancelBookingResponse> = call({ it.response }) {
        service.cancelBooking(endPoint(request.isMedioSupport), request.orderId, request.reasonId, request.reasonText,
            request.userID, query())
    }

    /**
     * Because the whole body is the answer, any body that is present goes on to toResource.
     */
    suspend fun checkAvailability(request: CheckAvailabilityRequest): Resource<CheckAvailabilityResponse> = call({ it }) {
        service.checkAvailability(request.resId.orEmpty(), request.guestNumber.orEmpty(), request.time.orEmpty(),
            request.date.orEmpty(), request.sessionId.orEmpty(), request.mappingName.orEmpty(),
            request.optionValue.orEmpty(), request.reqParams.orEmpty(), request.orderId.orEmpty(),
            request.trackingSrcId.orEmpty(), NetworkUtils.getDefaultParams())
    }

    suspend fun getConfig(resId: String): Resource<ConfigResponse> = call({ it }) {
        service.getConfig(resId, query())
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getBookingHistory(request: GetBookingHistoryRequest): Resource<BookingHistoryResponse> = call({ it }) {
        // The history params are cast to a map with nullable keys and values without a check.
        service.getUserBookings(request.userID, CommonLib.getBookingHistoryParams(request) as Map<String?, String?>)
    }

    /**
     * A fresh HashMap is built on each call, so every request gets its own copy of the default
     * params.
     */
    private fun query(): Map<String?, String?> = HashMap<String?, String?>(NetworkUtils.getDefaultParams())

    /**
     * For example, a medio booking gives "medio" and any other gives "zmezzo".
     */
    private fun endPoint(isMedio: Boolean) = if (isMedio) "medio" else "zmezzo"

    /**
     * Runs the call and reads the booking answer out of its body.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <B, R : BookingBaseResponse> call(answer: (B) -> R?, request: suspend () -> Response<B>): Resource<R> =
        try {
            val response = request()
            // The answer function runs only on a non-null body. A reply without a body, or whose
            // answer is null, falls to the error branch with the HTTP status message.
            val body = response.body()?.let(answer)
            when {
                // The base repository's toResource builds the result, and its type is cast without
                // a check.
                body != null -> toResource(body) as Resource<R>
                else -> Resource.error(response.message())
            }
        } catch (e: Exception) {
            // Any exception thrown by the request or by the answer function ends here, not in the
            // caller.
            Resource(e)
        }
}
