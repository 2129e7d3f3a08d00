/*
 * Checks ItemSelectionV2VM over ItemSelectionV2Repo with a fake FetchPageService. A fetched page
 * lands in responseLiveData as SUCCESS. Submit, tracked in booleanLiveData, stays off while every
 * stepper count is zero and turns on once one option has a count. An HTTP 400 ends in ERROR.
 * fetchData completes asynchronously, so each test drains the main looper and sleeps 20 ms, for up
 * to 100 rounds, before it asserts.
 */
package com.zomato.chatsdk

import android.os.Looper
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.FetchPageResponse
import com.zomato.chatsdk.chatcorekit.network.response.StepperActionContent
import com.zomato.chatsdk.chatcorekit.network.response.StepperV2Data
import com.zomato.chatsdk.chatcorekit.network.response.ZiaOptionData
import com.zomato.chatsdk.chatcorekit.network.service.FetchPageService
import com.zomato.chatsdk.chatuikit.data.ZiaLabelText
import com.zomato.chatsdk.repositories.ItemSelectionV2Repo
import com.zomato.chatsdk.viewmodels.ItemSelectionV2VM
import com.zomato.ui.atomiclib.data.text.TextData
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ItemSelectionTest {

    /**
     * Each option is a stepper_v2 item whose action starts at 0 with a maximum of 5. The id also
     * makes up the value string, so id 2 gives "v2".
     */
    private fun stepperOption(id: Long, label: String) = ZiaOptionData(
        "stepper_v2",
        StepperV2Data(labels = listOf(ZiaLabelText(null, TextData(label))), action = ChatBaseAction("stepper", StepperActionContent(initValue = 0, maxValue = 5))),
        id,
        "v$id"
    )

    private val service = object : FetchPageService {
        override suspend fun getFetchPage(url: String, questionId: String?, conversationId: String?, apiParams: Map<String, String>) =
            Response.success(FetchPageResponse("Pick items", listOf(stepperOption(1, "Tea"), stepperOption(2, "Coffee"))))
    }

    @Test
    fun aFetchedPagesSubmitWaitsUntilAnItemHasACount() {
        val viewModel = ItemSelectionV2VM(ItemSelectionV2Repo(service))
        viewModel.fetchData("q1", "c1", null)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.responseLiveData.value?.status == ChatCoreApiStatus.SUCCESS) break
            Thread.sleep(20)
        }
        val options = viewModel.responseLiveData.value!!.body!!.options
        // The repo's options are taken from the fetched body, so findOptionById below returns the
        // same objects that updateStepperEnabled checks.
        viewModel.repo.options = options
        viewModel.updateStepperEnabled()
        assertEquals(false, viewModel.booleanLiveData.value)

        // Coffee, id 2, gets a count of 2 through an in-place change to its action content. The
        // next updateStepperEnabled call sees that count and turns submit on.
        val coffee = viewModel.repo.findOptionById(2)!!
        ((coffee.content as StepperV2Data).action!!.content as StepperActionContent).currValue = 2
        viewModel.updateStepperEnabled()
        assertEquals(true, viewModel.booleanLiveData.value)
    }

    @Test
    fun aPageTheServerRefusesEndsInAnError() {
        // The fake returns status 400 with an empty JSON body, and the view model is expected to
        // end in ERROR.
        val refusing = object : FetchPageService {
            override suspend fun getFetchPage(url: String, questionId: String?, conversationId: String?, apiParams: Map<String, String>) =
                Response.error<FetchPageResponse>(400, "{}".toResponseBody())
        }
        val viewModel = ItemSelectionV2VM(ItemSelectionV2Repo(refusing))
        viewModel.fetchData("q1", "c1", null)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Here the loop stops as soon as the status leaves LOADING, because the expected end
            // state is not SUCCESS.
            if (viewModel.responseLiveData.value?.status != ChatCoreApiStatus.LOADING) break
            Thread.sleep(20)
        }
        assertEquals(ChatCoreApiStatus.ERROR, viewModel.responseLiveData.value?.status)
    }
}
