/*
 * Tests DetailedScratchCardRepo against an inline ScratchCardApi that returns a fixed response and
 * records the query map of each call. Each case runs fetchLoyaltyReward in runBlocking, then idles
 * the main looper before reading resultLiveData. A "SUCCESS" status yields the very same card
 * object. A "FAILED" status yields an ERROR whose message is the response's message, even though a
 * card is present.
 */
package com.zomato.android.zcommons.referralScratchCard

import android.os.Looper
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardResponse
import com.zomato.android.zcommons.referralScratchCard.domain.DetailedScratchCardRepo
import com.zomato.commons.network.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A loyalty card comes only with a SUCCESS status; any other status is an error with the server's message. */
@RunWith(RobolectricTestRunner::class)
class DetailedScratchCardRepoTest {

    /**
     * One entry per API call, in call order, so seen[0] is the successful fetch.
     */
    private val seen = ArrayList<Map<String, String>>()

    /**
     * Each call builds a new repo, so the two cases below have separate LiveData.
     */
    private fun repoAnswering(answer: DetailedScratchCardResponse) =
        DetailedScratchCardRepo(object : ScratchCardApi {
            override suspend fun getLoyaltyReward(id: Int, queries: Map<String, String>): DetailedScratchCardResponse {
                // A copy is stored, so later changes to the map the repo passed in cannot alter
                // the record.
                seen.add(HashMap(queries))
                return answer
            }
        })

    @Test
    fun onlyASuccessfulAnswerGivesTheCard() {
        val card = DetailedScratchCardData()
        // The constructor order is status, message, card; the FAILED case below puts the message
        // in the middle slot.
        val ok = repoAnswering(DetailedScratchCardResponse("SUCCESS", null, card))
        runBlocking { ok.fetchLoyaltyReward(7, "home") }
        // The result reaches the LiveData only after the main looper runs, so it is idled before
        // reading.
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame checks identity, so the repo passes the card object through instead of
        // copying it.
        assertSame(card, ok.resultLiveData.value?.data)
        // The query holds a fixed "service_type" of "loyalty" plus the source given as the second
        // argument.
        assertEquals(mapOf("service_type" to "loyalty", "source" to "home"), seen[0])

        // The card is still present, so only the status decides that the result is an error.
        val failed = repoAnswering(DetailedScratchCardResponse("FAILED", "expired", card))
        runBlocking { failed.fetchLoyaltyReward(7, null) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Resource.Status.ERROR, failed.resultLiveData.value?.status)
        // The error message is the response's own message text, "expired".
        assertEquals("expired", failed.resultLiveData.value?.message)
    }
}
