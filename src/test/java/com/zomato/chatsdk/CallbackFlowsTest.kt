/*
 * Covers the callback screen in two ways. The first test runs CallbackActivityVM's cancel flow
 * over CallbackActivityRepo with a stub CallbackService that answers only startCallbackSessionById
 * and logs each endpoint. It then checks the live result and session. The other two start ChatSdk
 * with proxies that return null for every call and build a CallbackActivity without running its
 * lifecycle. They feed a non-backend error straight into one of the screen's observer classes and
 * check whether the screen finishes or which toast it shows. ChatSdk's static instance is put back
 * after each of them.
 */
package com.zomato.chatsdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zomato.chatsdk.activities.CallbackActivity
import com.zomato.chatsdk.activities.CallbackActivitySetupObservers5
import com.zomato.chatsdk.activities.CallbackActivitySetupObservers9
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatcorekit.network.request.CallbackSessionRequest
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.CallbackSession
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartCallbackSessionResponse
import com.zomato.chatsdk.chatcorekit.network.service.CallbackService
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.init.ChatSdkDependencies
import com.zomato.chatsdk.repositories.CallbackActivityRepo
import com.zomato.chatsdk.viewmodels.CallbackActivityVM
import com.zomato.chatsdk.viewmodels.cancelCallbackRequestFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import retrofit2.Response

/** The callback screen's calls: the server's answer reaches the screen with the session it carries. */
@RunWith(RobolectricTestRunner::class)
class CallbackFlowsTest {

    /**
     * Endpoints in the order the stub was called.
     */
    private val calls = ArrayList<String>()
    private val service = object : CallbackService {
        override suspend fun startCallbackSession(endpoint: String, body: CallbackSessionRequest) = throw UnsupportedOperationException()
        override suspend fun startCallbackSessionById(endpoint: String): Response<StartCallbackSessionResponse> {
            calls.add(endpoint)
            // Every answer carries a session with status "closed", which the view model is
            // expected to publish.
            return Response.success(StartCallbackSessionResponse(CallbackSession("closed")))
        }
        override suspend fun startCallbackSessionByPath(endpoint: String) = throw UnsupportedOperationException()
        override suspend fun getPubSubConfig(): Response<PubSubConfigResponse> = throw UnsupportedOperationException()
    }

    @Test
    fun closingTheRequestPublishesTheAnswerAndItsSession() = runBlocking {
        val vm = CallbackActivityVM(CallbackActivityRepo(service))
        // runBlocking keeps the test waiting until the suspend flow returns, so the live values
        // are set before the asserts.
        vm.cancelCallbackRequestFlow()

        // Closing a request goes through the by-id call with the closeRequest endpoint, and just
        // once.
        assertEquals(listOf("user/users/callback/closeRequest"), calls)
        assertEquals(ChatCoreApiStatus.SUCCESS, vm.cancelResult.value?.status)
        assertEquals("closed", vm.callbackSession.value?.callbackStatus)
    }

    @Test
    fun askingAgainThatFailsWithoutAMessageFromTheServerLeavesTheScreenUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Read by reflection so its value can be saved now and restored in finally.
        val instance = ChatSdk::class.java.getDeclaredField("instance").apply { isAccessible = true }
        val before = instance.get(null)
        // Init needs dependencies and a communicator; the proxies answer every call with null.
        ChatSdk.init(app, stub<ChatSdkDependencies>(), stub<ChatSdk.Communicator>())
        try {
            // get() returns the activity without calling onCreate, so nothing runs but what the
            // test calls.
            val screen = Robolectric.buildActivity(CallbackActivity::class.java).get()
            // As the repository answers a call that did not reach the server.
            CallbackActivitySetupObservers9(screen)(ChatCoreBaseResponse.createNonBackendError("java.net.SocketTimeoutException"))
            // Such a failure of asking again must not close the screen.
            assertFalse(screen.isFinishing)
        } finally {
            // Restored even when an assert fails, since init replaced the value.
            instance.set(null, before)
        }
    }

    @Test
    fun closingThatFailsWithoutAMessageFromTheServerShowsTheGenericError() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val instance = ChatSdk::class.java.getDeclaredField("instance").apply { isAccessible = true }
        val before = instance.get(null)
        ChatSdk.init(app, stub<ChatSdkDependencies>(), stub<ChatSdk.Communicator>())
        try {
            val screen = Robolectric.buildActivity(CallbackActivity::class.java).get()
            CallbackActivitySetupObservers5(screen)(ChatCoreBaseResponse.createNonBackendError("java.net.SocketTimeoutException"))
            // With no server message, the toast falls back to the generic
            // something_went_wrong_generic string.
            assertEquals(screen.getString(R.string.something_went_wrong_generic), ShadowToast.getTextOfLatestToast())
        } finally {
            instance.set(null, before)
        }
    }

    /**
     * Builds a java.lang.reflect.Proxy for interface T whose handler returns null for every
     * method.
     */
    private inline fun <reified T> stub(): T =
        java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
