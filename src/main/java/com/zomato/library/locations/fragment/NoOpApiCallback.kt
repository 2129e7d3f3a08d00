/*
 * API callback for Response calls that does nothing on success or on error, with empty method
 * bodies.
 */
package com.zomato.library.locations.fragment

import com.zomato.commons.network.models.Response
import com.zomato.commons.network.retrofit.APICallback

class NoOpApiCallback : APICallback<Response>() {
    override fun handleSuccess(call: retrofit2.Call<Response>, response: retrofit2.Response<Response>) {
    }

    override fun handleError(call: retrofit2.Call<Response>, error: Throwable) {
    }
}
