/*
 * Checks ResPageV2RepoImpl against an in-memory ResPageV2Api. A successful Retrofit response
 * should become a SUCCESS Resource holding the same body object, and a 500 should become ERROR.
 * The repo is also expected to turn the map's values into strings before sending; sentBody keeps
 * the last map the fake received.
 */
package com.zomato.dining.resPageV2

import com.zomato.commons.network.Resource
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ResPageV2RepoTest {

    private var sentBody: HashMap<String, String>? = null

    /**
     * The first constructor argument is null, and only the API object is supplied.
     */
    private fun repo(answer: Response<ResPageV2Response>): ResPageV2RawApi = ResPageV2RepoImpl(null, object : ResPageV2Api {
        override suspend fun fetchResPage(bodyMap: HashMap<String, String>): Response<ResPageV2Response> {
            sentBody = bodyMap
            return answer
        }
    })

    @Test
    fun thePageComesBackWithItsBodyAndTheParamsGoAsText() = runBlocking {
        val page = ResPageV2Response(postBackParams = "next", hasMore = true)

        // The Int 12 is expected to arrive as "12", and the empty string stays "".
        val result = repo(Response.success(page)).fetchResPageRaw(hashMapOf("res_id" to 12, "postback_params" to ""))

        assertEquals(Resource.Status.SUCCESS, result.status)
        // The body is handed through as the same instance, not a copy.
        assertSame(page, result.data)
        assertEquals(hashMapOf("res_id" to "12", "postback_params" to ""), sentBody)
    }

    @Test
    fun aFailedAnswerIsAnError() = runBlocking {
        // An empty error body and an empty parameter map are enough for the error path.
        val result = repo(Response.error(500, "".toResponseBody())).fetchResPageRaw(HashMap<String, String>())

        assertEquals(Resource.Status.ERROR, result.status)
    }
}
