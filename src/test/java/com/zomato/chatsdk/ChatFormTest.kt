/*
 * Tests the chat's dynamic forms in three steps. The first builds form fields from JSON with Gson,
 * fills them through ChatDynamicFormHelperImpl, and checks validation and the answers
 * ChatFormResponseMapper makes. The second submits through ChatFormBottomSheetFragmentVM, once
 * handing the request action back on chatActionLiveData and once sending it itself through a
 * TicketService stub. The third uploads a temp file in parts through MediaUploadHelperImpl against
 * two stubs, one that starts the upload and lists part URLs and one that takes the raw PUTs. Each
 * stub extends Service, whose calls all throw unless a test overrides them.
 */
package com.zomato.chatsdk

import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import android.os.Looper
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.zomato.chatsdk.chatcorekit.network.request.DateRangeResponse
import com.zomato.chatsdk.chatcorekit.network.request.FormResponse
import com.zomato.chatsdk.chatcorekit.network.request.MediaFile
import com.zomato.chatsdk.chatcorekit.network.request.MediaFileBody
import com.zomato.chatsdk.chatcorekit.network.request.PartFileBody
import com.zomato.chatsdk.chatcorekit.network.request.TextResponse
import com.zomato.chatsdk.chatcorekit.network.response.BaseChatInputField
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputDateRangePickerData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputTextData
import com.zomato.chatsdk.chatcorekit.network.response.ChatRadioButton5Data
import com.zomato.chatsdk.chatcorekit.network.response.DateRangePair
import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import com.zomato.chatsdk.chatcorekit.network.response.FormBottomSheetData
import com.zomato.chatsdk.chatcorekit.network.response.InitiateUploadResponse
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.network.response.TicketFormData
import com.zomato.chatsdk.chatcorekit.network.response.UploadPartResponse
import com.zomato.chatsdk.chatcorekit.network.service.TicketService
import com.zomato.chatsdk.repositories.shared.ChatDynamicFormMediaUploadHelperImpl
import com.zomato.chatsdk.repositories.shared.MediaUploadHelperImpl
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.viewmodels.ChatDynamicFormHelperImpl
import com.zomato.chatsdk.viewmodels.ChatFormBottomSheetFragmentVM
import com.zomato.chatsdk.viewmodels.helpers.ChatFormResponseMapper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import okhttp3.Headers.Companion.headersOf
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ChatFormTest {

    // A form's actions come typed by the chat's action deserializer; here a request action only.
    private val gson = GsonBuilder()
        .registerTypeAdapter(ChatBaseAction::class.java, JsonDeserializer { json, _, context ->
            ChatBaseAction(json.asJsonObject["type"].asString, context.deserialize<RequestActionContent>(json.asJsonObject["content"], RequestActionContent::class.java))
        })
        .create()

    /**
     * Delegates to a proxy that throws, and overrides the calls the tests answer so they throw
     * too; overrides stay open, so an object expression can replace just one.
     */
    private open class Service : TicketService by unsupported<TicketService>() {
        override suspend fun getDynamicRequest(url: String, params: HashMap<String, String>): Response<DynamicRequestResponse> = throw UnsupportedOperationException()
        override suspend fun postDynamicRequest(url: String, params: HashMap<String, String>, body: HashMap<String, Any>): Response<DynamicRequestResponse> = throw UnsupportedOperationException()
        override suspend fun initiateUpload(url: String, body: MediaFileBody): Response<List<InitiateUploadResponse>> = throw UnsupportedOperationException()
        override suspend fun uploadPart(url: String, body: PartFileBody): Response<List<UploadPartResponse>> = throw UnsupportedOperationException()
        override suspend fun putRaw(url: String, body: RequestBody): Response<ResponseBody> = throw UnsupportedOperationException()
    }

    /**
     * Parses a yyyy-MM-dd date in the default time zone into epoch milliseconds.
     */
    private fun day(date: String) = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date)!!.time

    @Test
    fun aFormIsValidOnceItsMandatoryFieldsHoldAnswersThatGoOutByFieldId() {
        // max_length 5 makes answer length part of validation, and meta_data is expected back on
        // the text answer.
        val text = gson.fromJson("""{"max_length":5,"meta_data":{"src":"chat"}}""", ChatInputTextData::class.java)
        // Preselected by default, so the radio already has an answer to map without input.
        val radio = ChatRadioButton5Data().apply { id = "r1"; value = "yes"; isDefaultSelected = true }
        // A range with a selected pair already answers q3.
        val range = gson.fromJson("{}", ChatInputDateRangePickerData::class.java).apply { selectedPair = DateRangePair(day("2026-12-01"), day("2026-12-03")) }
        val forms = listOf(TicketFormData("f1", null, listOf(
            BaseChatInputField(id = "q1", isOptional = false, content = text),
            BaseChatInputField(id = "q2", content = radio),
            BaseChatInputField(id = "q3", isOptional = false, content = range),
        )))
        val helper = ChatDynamicFormHelperImpl(ChatDynamicFormMediaUploadHelperImpl(Service(), Service()).apply { setTicketForms(forms) })

        // q1 is mandatory and still empty.
        assertFalse(helper.validateForm())
        // "too long" has 8 characters, over the limit of 5, so the form stays invalid.
        helper.updateTextInput("q1", "too long")
        assertFalse(helper.validateForm())
        // "late" has 4 characters, within 5, and every mandatory field now holds an answer.
        helper.updateTextInput("q1", "late")
        assertTrue(helper.validateForm())

        val answers = ChatFormResponseMapper.toFormResponses(forms)
        // The radio answer goes out under the button's id r1, not the field id q2; the other
        // answers keep their field ids.
        assertEquals(listOf("q1", "r1", "q3"), answers.map { it.key })
        // The text answer carries the field's meta_data and the type "text".
        assertEquals(TextResponse("late", mapOf("src" to "chat"), "text"), answers[0].value)
        // The end date is turned back into yyyy-MM-dd from the epoch millis set above.
        assertEquals("2026-12-03", (answers[2].value as DateRangeResponse).endDate)
    }

    @Test
    fun submittingSendsTheAnswersWithTheButtonsRequestOnlyOnceTheFormIsValid() {
        val text = gson.fromJson("{}", ChatInputTextData::class.java)
        val repo = ChatDynamicFormMediaUploadHelperImpl(Service(), Service())
        repo.setTicketForms(listOf(TicketFormData("f1", null, listOf(BaseChatInputField(id = "q1", isOptional = false, content = text)))))
        val viewModel = ChatFormBottomSheetFragmentVM(repo)
        // The button's request action points at form/submit with POST, and associated_message_id
        // m9 is expected in the sent body as internalMessageId.
        val formData = gson.fromJson(
            """{"bottom_button":{"action":{"type":"request","content":{"url":"form/submit","request_type":"POST"}}},"associated_message_id":"m9"}""",
            FormBottomSheetData::class.java
        )

        // q1 is still empty, so nothing is published.
        viewModel.submitFormResponse(formData, shouldDismiss = true)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.chatActionLiveData.value)

        viewModel.formHelper.updateTextInput("q1", "Late delivery")
        viewModel.submitFormResponse(formData, shouldDismiss = true)
        shadowOf(Looper.getMainLooper()).idle()
        // With shouldDismiss true, the view model hands the request action back with the answers
        // added to its body instead of sending it.
        val body = (viewModel.chatActionLiveData.value!!.content as RequestActionContent).body!!
        assertEquals("m9", body["internalMessageId"])
        assertEquals("q1", (body["form_response"] as List<*>).filterIsInstance<FormResponse>().single().key)

        // Kept open, the form sends the button's request itself: loading, then the server's answer.
        val sent = java.util.concurrent.CopyOnWriteArrayList<HashMap<String, Any>>()
        // Only postDynamicRequest answers; it records the body it got and returns a close action.
        val answering = ChatDynamicFormMediaUploadHelperImpl(object : Service() {
            override suspend fun postDynamicRequest(url: String, params: HashMap<String, String>, body: HashMap<String, Any>) =
                Response.success(DynamicRequestResponse(actions = listOf("close"))).also { sent += body }
        }, Service())
        // Reuses the forms that already hold "Late delivery", so this submission is valid.
        answering.setTicketForms(repo.getTicketForms()!!)
        val open = ChatFormBottomSheetFragmentVM(answering)
        open.submitFormResponse(formData, shouldDismiss = false)
        // LOADING is set before the request returns.
        assertEquals(ChatCoreApiStatus.LOADING, open.requestActionLiveData.value?.response?.status)
        // Waits up to five seconds, idling the main looper every 20 ms so the answer posted back
        // can replace LOADING.
        val until = System.currentTimeMillis() + 5_000
        while (open.requestActionLiveData.value?.response?.status == ChatCoreApiStatus.LOADING && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("close"), (open.requestActionLiveData.value?.response?.body as DynamicRequestResponse).actions)
        assertEquals(ActionOrigin.BOTTOM_SHEET_TYPE_FORM, open.requestActionLiveData.value?.origin)
        // The body the service received carries the same internal message id, and it was sent
        // exactly once.
        assertEquals("m9", sent.single()["internalMessageId"])
    }

    @Test
    fun aFileGoesUpInPartsAndCountsAsUploadedOnlyWithEveryPartsETag() = runBlocking {
        // The chunk size is a shared setting, so it is saved here and put back in finally.
        val chunkSize = ChatConfig.uploadChunkSize
        // Four-byte chunks split the ten-byte file into parts of 4, 4 and 2.
        ChatConfig.uploadChunkSize = 4
        try {
            val file = File.createTempFile("note", ".txt").apply { writeBytes("0123456789".toByteArray()) }
            val puts = ArrayList<Long>()
            val core = object : Service() {
                // Starting the upload returns a single InitiateUploadResponse for key k1.
                override suspend fun initiateUpload(url: String, body: MediaFileBody) = Response.success(listOf(InitiateUploadResponse("k1", "u1")))
                override suspend fun uploadPart(url: String, body: PartFileBody) =
                    Response.success(body.parts.map { UploadPartResponse(it.partNumber, "https://store/k1/${it.partNumber}") })
            }
            var withETags = true
            val store = object : Service() {
                override suspend fun putRaw(url: String, body: RequestBody): Response<ResponseBody> {
                    puts.add(body.contentLength())
                    // puts.size is read after the add, so the first PUT gets "e1" and the second
                    // "e2"; with withETags false the third gets no header.
                    val headers = if (withETags || puts.size < 3) headersOf("ETag", "\"e${puts.size}\"") else headersOf()
                    // The ETag header value is quoted, yet the parts checked below hold e1, e2 and
                    // e3 without quotes.
                    return Response.success("".toResponseBody(), headers)
                }
            }
            val media = MediaFile("k1", "text/plain").apply { mediaUri = file.path }

            val uploaded = MediaUploadHelperImpl(core, store).uploadMediaFile(Job(), this, arrayListOf(media))
            // 10 bytes in 4-byte chunks: 4 + 4 + 2.
            assertEquals(listOf(4L, 4L, 2L), puts)
            // Parts are numbered from 1 and keep their upload order.
            assertEquals(listOf(1 to "e1", 2 to "e2", 3 to "e3"), uploaded.single().uploadedParts.map { it.partNumber to it.etag })

            puts.clear()
            withETags = false
            // One part without an ETag makes the whole upload come back empty.
            assertTrue(MediaUploadHelperImpl(core, store).uploadMediaFile(Job(), this, arrayListOf(media)).isEmpty())
        } finally {
            ChatConfig.uploadChunkSize = chunkSize
        }
    }
}

/** A service whose calls the test does not make: each one throws. */
private inline fun <reified T> unsupported(): T =
    java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as T
