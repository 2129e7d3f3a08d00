package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.request.MediaFileBody
import com.zomato.chatsdk.chatcorekit.network.request.PartFileBody
import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import com.zomato.chatsdk.chatcorekit.network.response.InitiateUploadResponse
import com.zomato.chatsdk.chatcorekit.network.response.UploadPartResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The calls every chat server service answers: a "request" action's call to the url it names, and
 * a file's upload in parts (start it, get each part's url, PUT each part's bytes there).
 */
interface BaseChatService {

    @GET
    suspend fun getDynamicRequest(@Url url: String, @QueryMap params: HashMap<String, String>): Response<DynamicRequestResponse>

    @POST
    suspend fun postDynamicRequest(
        @Url url: String,
        @QueryMap params: HashMap<String, String>,
        @Body body: HashMap<String, Any>
    ): Response<DynamicRequestResponse>

    @POST
    suspend fun initiateUpload(@Url url: String, @Body body: MediaFileBody): Response<List<InitiateUploadResponse>>

    @POST
    suspend fun uploadPart(@Url url: String, @Body body: PartFileBody): Response<List<UploadPartResponse>>

    @PUT
    suspend fun putRaw(@Url url: String, @Body body: RequestBody): Response<ResponseBody>
}
