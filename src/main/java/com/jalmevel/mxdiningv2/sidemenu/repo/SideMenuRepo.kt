/*
 * Sends the side-menu request as JSON and wraps the outcome in a Resource. The stored res_id is
 * added to the caller's map, the map is serialized with the shared Gson and posted through the
 * service, and ResponseMapper builds the result. Any exception along the way becomes a generic
 * error Resource instead of being thrown.
 */
package com.jalmevel.mxdiningv2.sidemenu.repo

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.jalmevel.mxdiningv2.network.utils.ResponseMapper
import com.jalmevel.mxdiningv2.sidemenu.models.SideMenuResponse
import com.jalmevel.mxdiningv2.sidemenu.service.SideMenuService
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SideMenuRepo(val service: SideMenuService) {


    suspend fun fetchSideMenuData(body: HashMap<String, String>): Resource<SideMenuResponse> {
        return try {
            val restID = BasePreferencesManager.getString("res_id", "")
            restID?.let {
                // This changes the caller's map and replaces any res_id already in it.
                body["res_id"] = it
            }
            val gson = SessionUtils.gson2
            val jsonString = gson.toJson(body)
            val requestBody: RequestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val response = service.fetchSideMenu(requestBody)
            ResponseMapper.toResource(response)
        } catch (e: Exception) {
            Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
        }
    }

}
