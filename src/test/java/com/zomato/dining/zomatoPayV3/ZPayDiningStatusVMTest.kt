/*
 * Tests ZPayDiningStatusVMImpl with inline repository and curator fakes. The first test sends an
 * action carrying PostOrderReviewActionData and a rating, and expects the pair on
 * reviewActionLiveData rather than on actionLiveData. The second hands in a pending page whose
 * polling block allows one retry after 10 ms. The view model is expected to call postStatusData
 * exactly once and adopt the "success" page it returns; the test waits for this by idling the main
 * looper in a loop of up to 5 s.
 */
package com.zomato.dining.zomatoPayV3

import android.os.Looper
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusCurator
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusInitModel
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusRepository
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusVMImpl
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZPayDiningStatusVMTest {

    /**
     * Used only by the first test: no init model, a repository that answers null, and a curator
     * that returns an empty list.
     */
    private val viewModel = ZPayDiningStatusVMImpl(
        null,
        object : ZPayDiningStatusRepository {
            override suspend fun postStatusData(body: HashMap<String?, Any?>, postData: String?, bookingId: String, fetchStatusDetails: Boolean) = null
        },
        object : ZPayDiningStatusCurator {
            override fun curateRvItems(snippetsList: List<com.zomato.ui.lib.snippets.SnippetResponseData>) = ArrayList<com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData>()
        }
    )

    @Test
    fun aRatingOnAReviewActionGoesToTheReviewEventWithTheRating() {
        val review = PostOrderReviewActionData(postbackParams = "{}")

        // The rating 4 is passed alongside the action and is expected back as the pair's second
        // value.
        viewModel.onActionClick(ActionItemData(actionData = review), 4)
        // Idling lets any value the view model posts to the main thread land before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Pair(review, 4), viewModel.reviewActionLiveData.value)
        // The review action is not expected to also appear on the generic action stream.
        assertNull(viewModel.actionLiveData.value)
    }

    @Test
    fun aPageHandedInThatAsksToPollAsksTheServerForTheNextStatus() {
        val asked = AtomicInteger()
        // A pending page whose polling block allows one retry after 10 ms.
        val pending = ZPayDiningStatusPageData(status = "pending", polling = ZPayDiningStatusPageData.Polling(retryCount = 1, delayInMillis = 10))
        // The source "offline" and a page that is already present are what set up this view model
        // to poll without an initial fetch.
        val polled = ZPayDiningStatusVMImpl(
            ZPayDiningStatusInitModel("offline", pageData = pending),
            object : ZPayDiningStatusRepository {
                // Each call increments the counter and answers with a "success" page.
                override suspend fun postStatusData(body: HashMap<String?, Any?>, postData: String?, bookingId: String, fetchStatusDetails: Boolean) =
                    ZPayDiningStatusPageData(status = "success").also { asked.incrementAndGet() }
            },
            object : ZPayDiningStatusCurator {
                override fun curateRvItems(snippetsList: List<com.zomato.ui.lib.snippets.SnippetResponseData>) = ArrayList<com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData>()
            }
        )

        // trackEvent is the only call made before waiting, so polling has to start from it or from
        // construction.
        polled.trackEvent(emptyMap())
        val until = System.currentTimeMillis() + 5_000
        // The loop ends on success or after 5 s. Thread.sleep gives time to work running off the
        // main thread.
        while (polled.pageData?.status != "success" && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("success", polled.pageData?.status)
        // Exactly one request is expected: either the success answer or the retry count of 1 ends
        // polling after it.
        assertEquals(1, asked.get())
    }
}
