package com.jalmevel.mxdiningv2.start

import android.os.Looper
import com.zomato.chatsdk.chatcorekit.network.request.IssueMetaData
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.repositories.data.TextMessageQueueData
import com.zomato.chatsdk.repositories.shared.MessageStoreImpl
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.retrofit.RetrofitHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.MxDiningServer
import java.time.Duration

/**
 * The support chat's repository on MxDiningApp's "CHAT" services against the stand-in server, as
 * the chat screen's view model drives it: a signed-in user's session, its messages, a message sent
 * and the poll that brings only what is newer (the support reply).
 */
@RunWith(RobolectricTestRunner::class)
class ChatRepositoryTest {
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
    }

    @After
    fun signOut() {
        BasePreferencesManager.preferences?.edit()?.clear()?.commit()
        FreshApp.forgetImageLoads()
    }

    @Test
    fun aSentMessageIsKeptAndThePollBringsOnlyTheReply() {
        OnlineNetwork.connect(RuntimeEnvironment.getApplication())
        signInThroughServer(server, "9876500033")
        val service = RetrofitHelper.createService(ChatService::class.java, "CHAT")
        val repo = ChatSDKMainActivityRepo(MessageStoreImpl(), service, service)

        val session = runBlocking { repo.callGetOrCreateIssue(null, IssueMetaData("tr"), null) }
        val conversationId = session.body?.session?.conversationId!!
        val first = runBlocking { repo.getAllMessages(conversationId) }.body?.messages.orEmpty()
        assertEquals(listOf("Support", "Zia"), first.map { it.senderInfo?.name })

        repo.sendUserMessageRequest(conversationId, SendMessageQueueData(TextMessageQueueData("Where is my booking?"), "m1", null, 1, "text_message"))
        val until = System.currentTimeMillis() + 10_000
        while (repo.sendMessageLiveData.value?.second?.status.let { it == null || it == ChatCoreApiStatus.LOADING }) {
            check(System.currentTimeMillis() < until) { "the message was not answered" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals(true, repo.sendMessageLiveData.value?.second?.body?.success)

        repo.newMessagePaginationInternalMessageId = first.last().internalMessageId
        val newer = runBlocking { repo.getNewMessages(conversationId) }.body?.messages.orEmpty()
        assertEquals(listOf("You", "Support"), newer.map { it.senderInfo?.name })
        assertEquals(true, newer.last().content?.data.toString().contains("Where is my booking?"))
        // The next poll starts after the reply, so nothing comes twice.
        assertEquals(0, runBlocking { repo.getNewMessages(conversationId) }.body?.messages.orEmpty().size)
    }
}
