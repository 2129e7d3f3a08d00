package com.jalmevel.mxdiningv2.network.utils

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import retrofit2.Response

object ResponseMapper {
    /**
     * A 2xx response whose body has the status "success" gives that body; anything else gives an
     * error with the body's message, or the generic one when the server sent none.
     */
    fun <T : IResponse> toResource(response: Response<T>): Resource<T> {
        val body = response.body()
        return if (response.isSuccessful && body?.status == "success") {
            Resource.success(body)
        } else {
            Resource.error(body?.message ?: ResourceUtils.getString(R.string.something_went_wrong_generic))
        }
    }
}
