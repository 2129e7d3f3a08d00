/*
 * Posts status data through DiningPayApi, choosing the endpoint by fetchStatusDetails.
 */
package com.zomato.dining.zomatoPayV3.statusPage.domain

import com.zomato.dining.zomatoPayV2.DiningPayApi

class ZPayDiningStatusRepositoryImpl(
    private val service: DiningPayApi
) : ZPayDiningStatusRepository {
    override suspend fun postStatusData(
        body: HashMap<String?, Any?>,
        postData: String?,
        bookingId: String,
        fetchStatusDetails: Boolean
    ) = (if (fetchStatusDetails) {
        // This branch sends a copy of body and drops postData; the other passes body and postData
        // directly.
        val postBody = HashMap<String?, Any?>()
        postBody.putAll(body)
        service.postData(bookingId, postBody)
    } else {
        service.postDataWithStatus(bookingId, body, postData)
    })
}
