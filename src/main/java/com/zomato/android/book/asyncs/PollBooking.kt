/*
 * Polls booking status off the main thread. doInBackground posts the first string argument as the
 * order_ids form field to "medio/status?" under the dining base URL, and Gson parses the response
 * body into a BookingHistoryResponse. onPostExecute then passes that result, or null, to the
 * subclass's onBookingHistoryLoaded on the main thread.
 */
package com.zomato.android.book.asyncs

import android.os.AsyncTask
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.book.models.BookingHistoryResponse
import com.zomato.android.book.network.PostWrapper
import com.zomato.commons.logging.CrashlyticsHelper
import okhttp3.FormBody
import java.io.InputStreamReader

abstract class PollBooking : AsyncTask<String, Void, BookingHistoryResponse?>() {
    public abstract fun onBookingHistoryLoaded(bookingHistoryResponse: BookingHistoryResponse?)

    /**
     * Returns null without any request when the base URL is empty. It also returns null when the
     * response or its body is missing, or when an exception inside the try is recorded rather than
     * thrown.
     */
    final override fun doInBackground(vararg params: String): BookingHistoryResponse? {
        val baseUrl = MxDiningHelper.getBaseUrl()
        if (baseUrl.isEmpty()) return null
        val url = baseUrl + "medio/status?"
        val formBuilder = FormBody.Builder()
        // execute needs at least one argument, because this index is read outside the try.
        formBuilder.add("order_ids", params[0])
        try {
            val oResponse = PostWrapper.post(url, formBuilder.build())
            val oInputStream = oResponse?.body?.byteStream()
            if (oInputStream != null) {
                // use closes the body stream even when parsing throws.
                val response: BookingHistoryResponse = oInputStream.use {
                    MxDiningHelper.getGson().fromJson(
                        InputStreamReader(it),
                        BookingHistoryResponse::class.java
                    )
                }
                return response
            }
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
        return null
    }

    final override fun onPostExecute(result: BookingHistoryResponse?) {
        super.onPostExecute(result)
        onBookingHistoryLoaded(result)
    }
}
