/*
 * Runs the phone OTP login helper against a local test server through a Retrofit API installed as
 * the login kit's provider. An in-memory session keeps the login challenge the helper receives.
 * Requesting a code is asynchronous, so the test spins the main looper until the callback reports
 * an outcome, and then verifies codes synchronously. The tests cover a successful sign-in, a
 * missing challenge, how answers are classed as errors, and the consent login action.
 */
package com.zomato.loginkit

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.loginkit.callbacks.LoginCallback
import com.zomato.loginkit.common.Resource
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OauthApiResponse
import com.zomato.loginkit.model.PhoneOtpData
import com.zomato.loginkit.oauth.ConsentLoginDetailsAction
import com.zomato.loginkit.oauth.LoginActionRequest
import com.zomato.loginkit.oauth.LoginUtils
import com.zomato.loginkit.oauth.OauthApi
import com.zomato.loginkit.oauth.OauthBaseLoginHelperImpl.Companion.extractErrorMessage
import com.zomato.loginkit.oauth.OauthLoginHelperImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.MxDiningServer

@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    /**
     * JUnit makes a new instance per test, so each test starts and stops its own server.
     */
    private val server = MxDiningServer.start()
    private val number = "9876543210"
    private val events = java.util.concurrent.CopyOnWriteArrayList<String>() // the callback may run on the network thread

    /** The app's OAuth session settings, kept in memory. */
    private class Session : LoginKitManager.OauthNetworkHelper {
        // The last challenge handed to setToken. token reads it and clearSession empties it, so a
        // non-empty token shows a challenge arrived.
        private var challenge = ""
        override val token get() = challenge
        // Counts clearSession calls; the last test expects a total of one.
        var cleared = 0
        // Mutable so a test can mark the user as signed in.
        override var isLoggedIn = false
        override val userId = ""
        override val params = hashMapOf("client_id" to "test", "response_type" to "code")
        override fun getHeaders(url: String) = HashMap<String, String>()
        override fun isEnabled(loginFeatureTypes: Int) = true
        override fun setFlag(isEnabledForUser: Boolean) {}
        override fun setToken(token: String) { challenge = token }
        override fun clearSession() { cleared++; challenge = "" }
        override fun reset() {}
        override fun onStart() {}
        override fun onStop() {}
        override fun createLoginHelper(view: LoginView) = OauthLoginHelperImpl(view)
        override fun refresh() {}
        override fun getParams(code: String) = hashMapOf("code" to code)
    }

    private val session = Session()

    /**
     * Each callback appends one event. Failures include their message, so tests compare the exact
     * text shown.
     */
    private val callback = object : LoginCallback {
        override fun onStart() { events += "start" }
        override fun onPhoneVerified(response: PhoneVerificationBaseResponse) { events += "code sent" }
        override fun onFailure(error: String?, message: String?) { events += "failed: $message" }
    }

    /**
     * Builds a Gson-backed OAuth API for the given base URL and installs it as the provider.
     * Helpers built after this send their calls to that URL.
     */
    private fun useServer(baseUrl: String) {
        val api = Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create()).build().create(OauthApi::class.java)
        LoginKitManager.provider = object : LoginKitManager.LoginProvider {
            override val instance: Any get() = api
        }
    }

    @Before
    fun setUp() {
        ResourceUtils.context = ApplicationProvider.getApplicationContext()
        LoginKitManager.oauthNetworkUtil = session
        // The session and provider are installed before each test so every helper a test builds
        // reads them.
        useServer(server.baseUrl)
    }

    @After
    fun tearDown() = server.stop()

    /** Runs the main looper until the login step has told its callback how it went. */
    private fun awaitOutcome() {
        val until = System.currentTimeMillis() + 10_000
        // Stops once any event other than "start" arrives, or after ten seconds. Idling runs
        // callbacks posted to the main looper, and the sleep lets network threads progress. On
        // timeout it returns quietly and leaves the failure to the assertions.
        while (events.none { it != "start" } && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun requestCode(helper: OauthLoginHelperImpl) {
        helper.handle(LoginActionRequest.GetPhoneOtpRequest(PhoneOtpData(number, 1, "com.example", "sms"), callback))
        awaitOutcome()
    }

    @Test
    fun aPhoneNumberSignsInWithTheCodeItWasSent() {
        val helper = OauthLoginHelperImpl()
        requestCode(helper)
        assertEquals(listOf("start", "code sent"), events)
        assertTrue("the session keeps its login challenge", session.token.isNotEmpty())
        // The code the server issued for this number; !! fails the test if none was issued.
        val code = server.lastCodeFor(number)!!

        // A wrong code comes back with status false rather than as an exception.
        val wrong = runBlocking { helper.verifyOtp("000000", number, "1") }
        assertEquals(false, wrong.data?.status)
        val right = runBlocking { helper.verifyOtp(code, number, "1") }
        assertEquals(true, right.data?.status)
        // The returned access token must be one the server has recorded as a session.
        assertTrue(server.sessions.containsKey(right.data?.oauthToken?.accessToken))
        val again = runBlocking { helper.verifyOtp(code, number, "1") }
        assertEquals("a code works once", false, again.data?.status)
    }

    @Test
    fun noCodeIsAskedForWithoutALoginChallenge() {
        // Requests to this path get no login challenge, so the helper reports the generic failure
        // and the server issues no code.
        useServer(server.baseUrl + "elsewhere/")
        requestCode(OauthLoginHelperImpl())
        assertEquals(listOf("start", "failed: Something went wrong. Please try again."), events)
        assertNull(server.lastCodeFor(number))
    }

    @Test
    fun answersAreErrorsByTheirOwnRules() {
        // A status-true answer with no redirect URL counts as an error.
        val redirect = OauthApiResponse().apply { status = true }
        assertEquals("a redirect answer without its url fails", LoginUtils.genericErrorMessage, extractErrorMessage(redirect))
        redirect.redirectUrl = "login?consent_challenge=1"
        assertNull(extractErrorMessage(redirect))
        // A false status yields the answer's own message, and a null answer yields the generic
        // message.
        assertEquals("refused", extractErrorMessage(LoginDetails().apply { status = false; message = "refused" }))
        assertEquals(LoginUtils.genericErrorMessage, extractErrorMessage(null))
        // The resource status is SUCCESS even for the unissued code "1". A rejected code shows in
        // the data's status, as in the first test, not in the resource's status.
        assertEquals(Resource.Status.SUCCESS, runBlocking { OauthLoginHelperImpl().verifyOtp("1", number, "1") }.status)

        // Not signed in, so the call returns true; once signed in it returns false.
        assertTrue("a signed-out user's request starts a new session", LoginUtils.clearSessionIfNoToken())
        session.isLoggedIn = true
        assertEquals(false, LoginUtils.clearSessionIfNoToken())
        // clearSession ran once across this whole test.
        assertEquals(1, session.cleared)
    }

    @Test
    fun aConsentLoginHandsItsDetailsToTheRequestsCallback() {
        var received: LoginOTPVerificationResponse? = null
        val details = LoginDetails().apply { status = true; accessToken = "token-1" }
        // The action is invoked directly. It passes a response built from the details to the
        // request's lambda.
        ConsentLoginDetailsAction(LoginActionRequest.ConsentLoginRequest { received = it }, details)()
        assertEquals(true to "token-1", received?.status to received?.accessToken)
    }
}
