package com.jalmevel.mxdiningv2.reviews

import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.jalmevel.mxdiningv2.network.utils.ResponseMapper
import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ReviewReplyRepo(val reviewServices: ReviewService) {

    /**
     * Writes a stored res_id into the caller's own map, replacing any value already under that key,
     * so the caller sees the change.
     */
    suspend fun getReplies(
        map: HashMap<String, String>,
    ): Resource<ReviewReplyResponse> = withContext(Dispatchers.IO) {
        // The stored restaurant id is added only when one is present
        SessionUtils.storedResId?.let { map["res_id"] = it }
        // The body is built only after res_id is written, so the request carries the stored id when
        // there is one.
        val jsonBody = SessionUtils.gson2.toJson(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        ResponseMapper.toResource(reviewServices.getReplies(jsonBody))

    }

    /**
     * Same steps as getReplies, but calls postReview and yields a ReviewPostResponse.
     */
    suspend fun postReply(
        map: HashMap<String, String>,
    ): Resource<ReviewPostResponse> = withContext(Dispatchers.IO) {
        SessionUtils.storedResId?.let { map["res_id"] = it }
        val jsonBody = SessionUtils.gson2.toJson(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        ResponseMapper.toResource(reviewServices.postReply(jsonBody))
    }
}
