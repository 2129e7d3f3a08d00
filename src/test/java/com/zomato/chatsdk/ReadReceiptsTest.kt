/*
 * Checks that ReadReceiptsViewModel turns the readers of a message into rows. ReadReceiptsRepo
 * fetches them through ChatService, and ReadRecieptsCurator maps each ReadReceiptUser to a
 * ParticipantInfoItemData holding the reader's name and, as its subtitle, the read time. The fake
 * service answers only getReadReceipts. Every other member throws UnsupportedOperationException,
 * either through an explicit override or through the proxy that unsupported builds. The fetch
 * completes asynchronously, so the test drains the main looper and sleeps 20 ms, for up to 100
 * rounds, until receiptsLiveData is non-empty.
 */
package com.zomato.chatsdk

import android.os.Looper
import com.zomato.chatsdk.chatcorekit.network.request.MediaFileBody
import com.zomato.chatsdk.chatcorekit.network.request.PartFileBody
import com.zomato.chatsdk.chatcorekit.network.response.CSATForm
import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import com.zomato.chatsdk.chatcorekit.network.response.InitiateUploadResponse
import com.zomato.chatsdk.chatcorekit.network.response.ParticipantList
import com.zomato.chatsdk.chatcorekit.network.response.UploadPartResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import com.zomato.chatsdk.chatuikit.data.ParticipantInfoItemData
import com.zomato.chatsdk.curator.ReadRecieptsCurator
import com.zomato.chatsdk.repositories.ReadReceiptsRepo
import com.zomato.chatsdk.viewmodels.ReadReceiptsViewModel
import com.zomato.ui.atomiclib.data.text.TextData
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ReadReceiptsTest {

    /**
     * Interface delegation forwards any member not overridden here to the throwing proxy. That way
     * every ChatService member has an implementation, and the ones not listed still throw.
     */
    private val service = object : ChatService by unsupported<ChatService>() {
        override suspend fun downloadFile(url: String?): Response<ResponseBody> = throw UnsupportedOperationException()
        override suspend fun getDynamicRequest(url: String, params: HashMap<String, String>): Response<DynamicRequestResponse> = throw UnsupportedOperationException()
        override suspend fun postDynamicRequest(url: String, params: HashMap<String, String>, body: HashMap<String, Any>): Response<DynamicRequestResponse> = throw UnsupportedOperationException()
        // The one reader has id "7", the name Asha, a null third field and the time 10:02. The
        // name and the time are what the row assertions read.
        override suspend fun getReadReceipts(url: String, internalMessageId: String, conversationId: String): Response<ReadReceiptsResponse> =
            Response.success(ReadReceiptsResponse(listOf(ReadReceiptsResponse.ReadReceiptUser("7", TextData("Asha"), null, TextData("10:02")))))
        override suspend fun getParticipants(conversationId: String): Response<ParticipantList> = throw UnsupportedOperationException()
        override suspend fun initiateUpload(url: String, body: MediaFileBody): Response<List<InitiateUploadResponse>> = throw UnsupportedOperationException()
        override suspend fun uploadPart(url: String, body: PartFileBody): Response<List<UploadPartResponse>> = throw UnsupportedOperationException()
        override suspend fun putRaw(url: String, body: RequestBody): Response<ResponseBody> = throw UnsupportedOperationException()
        override suspend fun getCsatFormForConversation(url: String, conversationId: String): Response<CSATForm> = throw UnsupportedOperationException()
        override suspend fun getFeedbackForm(feedbackId: String): Response<CSATForm> = throw UnsupportedOperationException()
        override suspend fun submitCsat(body: SubmitCSAT): Response<SubmitCSATResponse> = throw UnsupportedOperationException()
        override suspend fun submitFeedback(body: SubmitCSAT): Response<SubmitCSATResponse> = throw UnsupportedOperationException()
    }

    @Test
    fun theReadersOfAMessageBecomeThePagesRows() {
        val viewModel = ReadReceiptsViewModel(ReadReceiptsRepo(service), ReadRecieptsCurator())
        // The fetch is started on the view model's repo directly, and the curated rows arrive in
        // receiptsLiveData.
        viewModel.repo.getReadListForMessage("m1", "c1")
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.receiptsLiveData.value.isNullOrEmpty()) break
            Thread.sleep(20)
        }
        // single() fails if the curator produced more or fewer than one row for the one reader.
        val row = viewModel.receiptsLiveData.value!!.single() as ParticipantInfoItemData
        // The name ends up in userData.ownerName and the read time in subtitle.
        assertEquals("Asha", row.userData.ownerName?.text)
        assertEquals("10:02", row.subtitle.text)
    }
}

/** A service whose calls the test does not make: each one throws. */
private inline fun <reified T> unsupported(): T =
    java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as T
