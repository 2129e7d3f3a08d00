/*
 * Tests ReferralScratchCardRepoImpl.fetchScratchCards against inline ReferralScratchCardApiService
 * stubs, inside runBlocking. A successful call sends the page's params plus the previous page's
 * postback under "postback_params" and returns SUCCESS. A service that throws comes back as an
 * ERROR resource with no data, rather than as an exception.
 */
package com.zomato.android.zcommons.referralScratchCard

import androidx.test.core.app.ApplicationProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A page of scratch cards is asked for with the page's params and the postback of the page before; a failed call is an error. */
@RunWith(RobolectricTestRunner::class)
class ReferralScratchCardRepoImplTest {

    @Test
    fun asksWithParamsAndPostbackAndReportsAFailedCall() = runBlocking {
        // ResourceUtils gets the application context before the repo runs.
        ResourceUtils.context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Holds the query map of the most recent call.
        var sent: Map<String, String>? = null
        // The postback "p2" in the returned page plays no part in the request checked here; only
        // the "p1" passed in is sent.
        val page = ReferralScratchCardData(hasMore = true, postbackParams = "p2")
        val repo = ReferralScratchCardRepoImpl(object : ReferralScratchCardApiService {
            override suspend fun getScratchCards(queries: Map<String, String>): ReferralScratchCardData {
                sent = queries
                return page
            }
        })
        val ok = repo.fetchScratchCards(mapOf("source" to "home"), "p1")
        assertEquals(Resource.Status.SUCCESS, ok.status)
        // The postback is added to the caller's params under "postback_params", and the caller's
        // "source" entry is kept.
        assertEquals(mapOf("source" to "home", "postback_params" to "p1"), sent)

        val failing = ReferralScratchCardRepoImpl(object : ReferralScratchCardApiService {
            // error() throws IllegalStateException on every call.
            override suspend fun getScratchCards(queries: Map<String, String>): ReferralScratchCardData = error("offline")
        })
        // Null params and a null postback are both accepted.
        val failed = failing.fetchScratchCards(null, null)
        assertEquals(Resource.Status.ERROR, failed.status)
        // On failure the resource carries no data.
        assertNull(failed.data)
    }
}
