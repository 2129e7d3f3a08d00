/*
 * Robolectric tests for raising support tickets through the chat: two feed a file into a form's
 * attachment field and follow it through upload to the server, and one raises a ticket from the
 * new-ticket screen and then finds it in the chat screen. One server is started for the whole
 * class and stopped after the last test. Before each test, connections are dropped, the network is
 * connected and the MQTT host is installed. After each test, the clients are closed and
 * preferences are cleared, so every test signs in again on its own number. Background work is
 * awaited with waitFor, and screens are compared through texts.
 */
package com.jalmevel.mxdiningv2.start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.google.gson.Gson
import com.zomato.chatsdk.activities.NewTicketActivity
import com.zomato.chatsdk.chatcorekit.network.helpers.ChatCoreMediaMetadata
import com.zomato.chatsdk.chatcorekit.network.request.AttachmentResponse
import com.zomato.chatsdk.chatcorekit.network.response.BaseChatInputField
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputAttachmentData
import com.zomato.chatsdk.chatcorekit.network.response.TicketFormData
import com.zomato.chatsdk.chatcorekit.network.response.UploadStatus
import com.zomato.chatsdk.chatcorekit.network.service.TicketService
import com.zomato.chatsdk.repositories.shared.ChatDynamicFormMediaUploadHelperImpl
import com.zomato.chatsdk.viewmodels.ChatFormBottomSheetFragmentVM
import com.zomato.chatsdk.viewmodels.helpers.ChatFormResponseMapper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.helpers.BasePreferencesManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.MxDiningServer
import java.io.File
import java.time.Duration

/** The support chat's new ticket on MxDiningApp against the stand-in server, signed in (set up as ChatScreenTest). */
@RunWith(RobolectricTestRunner::class)
class ChatTicketTest {
    /**
     * The server is shared by every test in the class; it is lateinit, so it is set only once
     * startServer has run.
     */
    companion object {
        private lateinit var server: MxDiningServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = MxDiningServer.startForApp()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Before
    fun dropOldConnections() {
        FreshApp.dropOldConnections()
        OnlineNetwork.connect(RuntimeEnvironment.getApplication())
        MqttHost.install(RuntimeEnvironment.getApplication())
    }

    @After
    fun signOut() {
        MqttHost.closeClients(RuntimeEnvironment.getApplication())
        BasePreferencesManager.preferences?.edit()?.clear()?.commit()
        FreshApp.forgetImageLoads()
    }

    @Test
    fun aVideoAddedToAFormsFileFieldIsUploadedAndTheAnswerCarriesItsMetadata() {
        signInThroughServer(server, "9876500082")
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's MimeTypeMap knows only the mappings it is given, so mp4 is registered here
        // for the upload to resolve the file's type from its extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        // 3000 bytes, the same size the metadata must report below.
        val video = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(3000) { (it * 7).toByte() }) }
        // The form sheet's own repository and view model (nothing in the app opens the sheet).
        val field = Gson().fromJson("{}", ChatInputAttachmentData::class.java)
        val repo = ChatDynamicFormMediaUploadHelperImpl(RetrofitHelper.createService(TicketService::class.java, "CHAT"),
            RetrofitHelper.createThirdPartyService(TicketService::class.java))
        // The field is wrapped in one form, f1, under question id q1; addFiles below targets that
        // id, so the two must match.
        repo.setTicketForms(listOf(TicketFormData("f1", null, listOf(BaseChatInputField(id = "q1", content = field)))))
        val form = ChatFormBottomSheetFragmentVM(repo)

        form.formHelper.addFiles("q1", listOf(video.path))
        // Waits until exactly one selected file reports COMPLETED; with two entries, singleOrNull
        // stays null and the wait runs out.
        waitFor("the video, uploaded") { field.selectedFiles?.singleOrNull()?.status == UploadStatus.COMPLETED }
        // It was copied into the chat's cache, and its entry keeps what it says of itself.
        val file = field.selectedFiles!!.single()
        // The cached copy is named after its fileId with the original extension kept.
        assertEquals(File(app.cacheDir, "${file.fileId}.mp4").path, file.uriString)
        // Both uri fields point at the cached copy; the size is the 3000 bytes written and the
        // display name is the source file's name.
        assertEquals(ChatCoreMediaMetadata(3000, file.uriString, file.uriString, displayName = "clip.mp4", duration = 0), file.metadata)
        // The server's upload is found by the key the field received back; single fails when none
        // or several match.
        val upload = server.chat.uploads.values.single { it.key == file.uploadedData?.key }
        assertEquals("video", upload.contentType)
        // The parts are joined in the map's iteration order and must equal the source bytes
        // exactly.
        assertEquals(video.readBytes().toList(), upload.parts.values.fold(ByteArray(0)) { all, part -> all + part }.toList())
        // The forms are mapped to responses; the cast fails if the single answer is not an
        // attachment.
        val answer = ChatFormResponseMapper.toFormResponses(repo.getTicketForms()).single().value as AttachmentResponse
        assertEquals(file.metadata, answer.uploadedData.single().metaData)
    }

    @Test
    fun aPictureAddedToAFormsFileFieldIsUploaded() {
        signInThroughServer(server, "9876500083")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        val picture = File(RuntimeEnvironment.getApplication().filesDir, "receipt.jpg").apply { writeBytes(ByteArray(2000) { it.toByte() }) }
        val field = Gson().fromJson("{}", ChatInputAttachmentData::class.java)
        val repo = ChatDynamicFormMediaUploadHelperImpl(RetrofitHelper.createService(TicketService::class.java, "CHAT"),
            RetrofitHelper.createThirdPartyService(TicketService::class.java))
        repo.setTicketForms(listOf(TicketFormData("f1", null, listOf(BaseChatInputField(id = "q1", content = field)))))

        ChatFormBottomSheetFragmentVM(repo).formHelper.addFiles("q1", listOf(picture.path))
        waitFor("the picture, uploaded") { field.selectedFiles?.singleOrNull()?.status == UploadStatus.COMPLETED }
        val upload = server.chat.uploads.values.single { it.key == field.selectedFiles!!.single().uploadedData?.key }
        // A picture is expected to carry its full MIME type as the content type, while the video
        // above carries only "video".
        assertEquals("image/jpeg", upload.contentType)
        assertEquals(picture.readBytes().toList(), upload.parts.values.fold(ByteArray(0)) { all, part -> all + part }.toList())
    }

    /**
     * Polls done for up to 10 seconds. Each round advances the main looper by 20 ms of its clock
     * and sleeps 20 ms of real time, so both main-thread tasks and background threads make
     * progress. On timeout, check throws IllegalStateException with the message "no <what>".
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "no $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * EditText is matched before TextView because it is a subclass; input fields are dropped, only
     * visible labels are kept, and other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is EditText -> emptyList()
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aNewTicketIsRaisedWithItsFormAndShowsInTheSupportChat() {
        signInThroughServer(server, "9876500036")
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(NewTicketActivity::class.java, Intent(app, NewTicketActivity::class.java)).setup().get()
        val form = screen.findViewById<ViewGroup>(R.id.new_ticket_form)
        // The form fills in after setup; the booking id field is the last of the four expected
        // labels.
        waitFor("the form") { form.findViewWithTag<EditText>("booking_id") != null }
        assertEquals(listOf("Raise a ticket", "Subject", "Description", "Booking id"), texts(form))

        // The subject left empty: the form shows why and nothing is raised.
        val submit = screen.findViewById<View>(R.id.new_ticket_submit)
        form.findViewWithTag<EditText>("description").setText("Our table was given away")
        submit.performClick()
        // One second of looper time lets the validation message lay out before the labels are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("Raise a ticket", "Subject", "Please add a subject", "Description", "Booking id"), texts(form))
        // With the subject empty, the server has received no ticket.
        assertEquals(0, server.chatTickets.tickets.size)

        form.findViewWithTag<EditText>("subject").setText("Table not ready")
        submit.performClick()
        // Success is seen only through the toast's text, since the ticket's id is not otherwise
        // exposed here.
        waitFor("the ticket raised") { ShadowToast.getTextOfLatestToast()?.startsWith("Ticket T") == true }
        // Once the ticket is raised, the screen finishes itself.
        assertTrue(screen.isFinishing)

        // The chat screen, opened as the booking kit opens it, lists the ticket in the user's conversation.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://zchat?service_type=tr")).setPackage(app.packageName)
        // setup() carries the activity through create, start and resume, so its deep link is
        // handled at once.
        val chat = Robolectric.buildActivity(ChatSDKMainActivity::class.java, link).setup().get()
        val window = chat.findViewById<ViewGroup>(R.id.chat_window)
        // The subject and description must appear together in one message, separated by a newline.
        waitFor("the ticket in the chat") { texts(window).any { it.contains("Subject: Table not ready\nDescription: Our table was given away") } }
        assertTrue(texts(window).any { it.contains("is raised, we will get back to you") })
    }
}
