/*
 * Checks the cookies LoginCookieJar sends to the sign-in host after the login session is cleared.
 * The zxcv cookie must carry the verifier that the next sign-in stores in preferences, not the
 * value saved earlier. BasePreferencesManager is global, so its preferences are installed in setUp
 * and dropped in tearDown.
 */
package com.jalmevel.mxdiningv2.login.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zomato.commons.helpers.BasePreferencesManager
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginCookieJarTest {

    /**
     * Each cookie the jar sends must carry this URL's host as its domain.
     */
    private val url = "http://127.0.0.1:8080/oauth2/auth".toHttpUrl()

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        BasePreferencesManager.preferences = context.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
    }

    @After
    fun tearDown() {
        BasePreferencesManager.preferences = null
    }

    @Test
    fun aClearedSessionStartsTheNextSignInWithTheNewVerifier() {
        val jar = LoginCookieJar()
        // This old value is saved before the session is cleared, and it must not be sent
        // afterwards.
        jar.saveFromResponse(url, listOf(Cookie.parse(url, "zxcv=old")!!))
        LoginKitConfig.clearSession()
        // The next sign-in asks for its authorize parameters, which store a new verifier.
        LoginKitConfig.getHeaders()
        // The verifier is read straight from preferences so it can be compared with the cookie
        // value.
        val verifier = BasePreferencesManager.getString("code_verifier", "")

        val sent = jar.loadForRequest(url)

        assertEquals(listOf("zxcv" to verifier, "rurl" to "https://accounts.example/oauth/callback", "cid" to "YOUR_CLIENT_ID"),
            sent.map { it.name to it.value })
        // All sent cookies are scoped to the request host and to no other domain.
        assertEquals(listOf(url.host), sent.map { it.domain }.distinct())
        // The jar is rebuilt once: what the server sets afterwards is kept, the first of a name wins.
        jar.saveFromResponse(url, listOf(Cookie.parse(url, "zxcv=later")!!, Cookie.parse(url, "session=s1")!!))
        assertEquals(listOf("zxcv" to verifier, "rurl" to "https://accounts.example/oauth/callback", "cid" to "YOUR_CLIENT_ID", "session" to "s1"),
            jar.loadForRequest(url).map { it.name to it.value })
    }
}
