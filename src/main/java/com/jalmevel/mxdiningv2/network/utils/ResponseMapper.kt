package com.jalmevel.mxdiningv2.network.utils

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import retrofit2.Response

object ResponseMapper {
    /**
     * A 2xx response with a body gives that body, when the body is an IResponse only if its status
     * is "success"; anything else gives an error with the body's message, or the generic one when
     * the server sent none.
     */
    fun <T> toResource(response: Response<T>): Resource<T> {
        val body = response.body()
        val status = (body as? IResponse)?.status
        return if (response.isSuccessful && body != null && (body !is IResponse || status == "success")) {
            Resource.success(body)
        } else {
            Resource.error((body as? IResponse)?.message ?: ResourceUtils.getString(R.string.something_went_wrong_generic))
        }
    }
}
