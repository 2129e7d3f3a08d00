package com.zomato.android.locationkit.fetcher

import androidx.fragment.app.FragmentActivity

/**
 * Requests an updated device location.
 */
interface LocationRequester {

    /**
     * Receives the hosting activity and whether to force a new request.
     */
    fun startLocationRequest(activity: FragmentActivity, forceRequest: Boolean)

}
