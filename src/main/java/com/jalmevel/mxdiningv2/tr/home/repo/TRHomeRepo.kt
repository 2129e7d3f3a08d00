/*
 * Serializes a caller-supplied map to a JSON body, POSTs it to a caller-given URL through
 * TRHomeService on the IO dispatcher, and wraps the reply in a Resource via ResponseMapper; any
 * exception yields an error Resource with a generic message.
 */
package com.jalmevel.mxdiningv2.tr.home.repo

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.jalmevel.mxdiningv2.network.utils.ResponseMapper
import com.jalmevel.mxdiningv2.tr.home.models.TRHomeResponse
import com.jalmevel.mxdiningv2.tr.home.service.TRHomeService
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class TRHomeRepo(
    val service: TRHomeService
) {
    suspend fun fetchTRHome(url: String, requestMap: HashMap<String, Any?>): Resource<TRHomeResponse> =
        withContext(Dispatchers.IO) {
            try {
                val mapper = ResponseMapper
                // Writes into the caller's own map, overwriting any existing "res_id" entry, and
                // only when a stored id is non-null.
                SessionUtils.storedResId?.let { requestMap["res_id"] = it }
                val jsonBody = SessionUtils.gson2.toJson(requestMap)
                val requestBody = jsonBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                mapper.toResource(service.postTRHome(url, requestBody))
            } catch (e: Exception) {
                Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        }
}
