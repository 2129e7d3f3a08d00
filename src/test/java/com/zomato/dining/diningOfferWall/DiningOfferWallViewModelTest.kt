/*
 * Drives DiningOfferWallViewModel with an in-memory OfferWallRepository that records each postback
 * it receives and answers every call with one fixed page. After the first fetch, the view model is
 * expected to publish that page's header and search bar placeholder. The second fetch must send
 * the postback taken from the first page, so the recorded list reads null and then "page2".
 */
package com.zomato.dining.diningOfferWall

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zomato.commons.network.Resource
import com.zomato.dining.diningOfferWall.data.DiningOfferWallHeaderData
import com.zomato.dining.diningOfferWall.data.DiningOfferWallResponse
import com.zomato.dining.diningOfferWall.data.PromoSearchBarData
import com.zomato.dining.diningOfferWall.repo.OfferWallRepository
import com.zomato.dining.diningOfferWall.viewmodel.DiningOfferWallViewModel
import com.zomato.ui.atomiclib.init.AtomicLibHost
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiningOfferWallViewModelTest {

    /**
     * Filled from within the view model's coroutine and read by the test only after waitFor has
     * seen the expected size.
     */
    private val sentPostbacks = ArrayList<String?>()
    private val page = DiningOfferWallResponse(
        postBackParams = "page2",
        headerData = DiningOfferWallHeaderData(),
        promoSearchBar = PromoSearchBarData(placeholder = "Enter code")
    )
    private val viewModel = DiningOfferWallViewModel(object : OfferWallRepository {
        override suspend fun fetchPage(postBackParams: String?, map: Map<Any, Any?>): Resource<DiningOfferWallResponse> {
            sentPostbacks.add(postBackParams)
            return Resource.success(page)
        }
    })

    /**
     * Each round drains the main looper so posted LiveData values land, then waits 10 ms.
     * withTimeout throws after 5000 ms instead of letting the test hang.
     */
    private fun waitFor(done: () -> Boolean) = runBlocking {
        withTimeout(5_000) { while (!done()) { shadowOf(Looper.getMainLooper()).idle(); delay(10) } }
    }

    @Test
    fun aPageIsPublishedAndItsPostbackGoesWithTheNextFetch() {
        // Set before the first fetch, ahead of any work the view model does.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        viewModel.fetchDiningOfferWallPage(emptyMap())
        waitFor { viewModel.promoSearchBar.value != null }

        // promoSearchBar holds a pair, and its first element is expected to be the placeholder
        // text.
        assertEquals("Enter code", viewModel.promoSearchBar.value?.first)
        // The header is published as the same object the repository returned, not a copy.
        assertSame(page.headerData, viewModel.headerData.value)

        viewModel.fetchDiningOfferWallPage(emptyMap())
        waitFor { sentPostbacks.size == 2 }
        // The first fetch has no postback yet, hence null; the second carries the page's "page2".
        assertEquals(listOf(null, "page2"), sentPostbacks)
    }
}
