/*
 * Contract for posting status-page data for a booking and returning the page data, or null.
 */
package com.zomato.dining.zomatoPayV3.statusPage.domain

import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData

interface ZPayDiningStatusRepository {
    suspend fun postStatusData(
        body: HashMap<String?, Any?>,
        postData: String?,
        bookingId: String,
        fetchStatusDetails: Boolean
    ): ZPayDiningStatusPageData?
}
