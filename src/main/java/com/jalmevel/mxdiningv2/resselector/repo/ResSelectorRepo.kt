/*
 * Turns the restaurant API call into a Resource. ResponseMapper maps the HTTP response, and any
 * thrown exception becomes an error with a generic message.
 */
package com.jalmevel.mxdiningv2.resselector.repo

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.network.utils.ResponseMapper
import com.jalmevel.mxdiningv2.resselector.api.ResSelectorApi
import com.jalmevel.mxdiningv2.resselector.models.ResSelectorResponse
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource

class ResSelectorRepo(
    private val api: ResSelectorApi
) {

    suspend fun fetchResSelectorService(): Resource<ResSelectorResponse> {
        return try {
            val response = api.getAllRestaurants()
            ResponseMapper.toResource(response)
        } catch (e: Exception) {
            Resource.error(null, ResourceUtils.getString(R.string.something_went_wrong_generic))
        }
    }

}
