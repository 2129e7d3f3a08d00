/*
 * Converts a BookingBaseResponse into a Resource.
 */
package com.zomato.android.book.repository

import com.zomato.android.book.models.BookingBaseResponse
import com.zomato.commons.network.Resource

open class BaseBookingRepository {
    companion object {
        @JvmStatic
        fun toResource(res : BookingBaseResponse) : Resource<out BookingBaseResponse> {
            // Only isSuccess chooses the branch; a failed response still travels as the error's
            // data, along with its message.
            return if (res.isSuccess) {
                res.toString()
                Resource.success(res)
            } else {
                Resource.error(res, res.message)
            }
        }
    }
}
