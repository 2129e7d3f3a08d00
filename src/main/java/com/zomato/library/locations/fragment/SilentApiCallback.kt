/*
 * API callback for Response calls that returns Unit on success and on error, so both results are
 * dropped.
 */
package com.zomato.library.locations.fragment

import com.zomato.commons.network.models.Response
import com.zomato.commons.network.retrofit.APICallback

class SilentApiCallback : APICallback<Response>() {
    override fun handleSuccess(call: retrofit2.Call<Response>, response: retrofit2.Response<Response>) = Unit

    override fun handleError(call: retrofit2.Call<Response>, error: Throwable) = Unit
}
