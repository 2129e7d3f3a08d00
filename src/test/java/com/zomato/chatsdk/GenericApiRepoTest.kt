/*
 * Checks how GenericApiRepoImpl.callDynamicRequest turns a RequestActionContent into a service
 * call. The type chooses GET or POST whatever its letter case, and null params are sent as an
 * empty map. For POST, params and body are passed through, and a null url gives a null result. The
 * fake BaseChatService records each call as one string and returns canned responses. Its upload
 * methods throw, since these requests never use them.
 */
package com.zomato.chatsdk

import com.zomato.chatsdk.chatcorekit.network.request.MediaFileBody
import com.zomato.chatsdk.chatcorekit.network.request.PartFileBody
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import com.zomato.chatsdk.chatcorekit.network.response.InitiateUploadResponse
import com.zomato.chatsdk.chatcorekit.network.response.UploadPartResponse
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.network.service.BaseChatService
import com.zomato.chatsdk.repositories.shared.GenericApiRepoImpl
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class GenericApiRepoTest {

    /**
     * Both fake methods append here in call order, so one list shows which verb, url, params and
     * body each request produced.
     */
    private val calls = ArrayList<String>()
    private val service = object : BaseChatService {
        override suspend fun getDynamicRequest(url: String, params: HashMap<String, String>): Response<DynamicRequestResponse> {
            calls.add("GET $url $params")
            // The GET reply carries a session with conversation id c1, which the test later reads
            // back through the wrapped body.
            return Response.success(DynamicRequestResponse(ChatSessionPubSubChannel("c1", "active"), null))
        }

        override suspend fun postDynamicRequest(url: String, params: HashMap<String, String>, body: HashMap<String, Any>): Response<DynamicRequestResponse> {
            calls.add("POST $url $params $body")
            return Response.success(DynamicRequestResponse())
        }

        override suspend fun initiateUpload(url: String, body: MediaFileBody): Response<List<InitiateUploadResponse>> = throw UnsupportedOperationException()
        override suspend fun uploadPart(url: String, body: PartFileBody): Response<List<UploadPartResponse>> = throw UnsupportedOperationException()
        override suspend fun putRaw(url: String, body: RequestBody): Response<ResponseBody> = throw UnsupportedOperationException()
    }

    @Test
    fun aRequestActionGoesOutAsItsTypeSays() = runBlocking {
        val repo = GenericApiRepoImpl(service)
        // The type is a lowercase "get" with null params and body. The recorded call shows that it
        // still goes out as GET with an empty map {}.
        val get = repo.callDynamicRequest(RequestActionContent("form/next", "get", null, null))
        repo.callDynamicRequest(RequestActionContent("form/submit", "POST", hashMapOf("a" to "1"), hashMapOf("b" to 2)))

        assertEquals(listOf("GET form/next {}", "POST form/submit {a=1} {b=2}"), calls)
        assertEquals(ChatCoreApiStatus.SUCCESS, get?.status)
        assertEquals("c1", (get?.body as DynamicRequestResponse).session?.conversationId)
        // With a null url the repo returns null instead of a wrapped response with a status.
        assertNull(repo.callDynamicRequest(RequestActionContent(null, "GET", null, null)))
    }
}
