/*
 * Holds the OAuth settings and state that the login kit reads, all kept in BasePreferencesManager.
 * getHeaders builds the PKCE authorize parameters and stores the code verifier; LoginCookieJar
 * reads that verifier back once clearSession has flagged the cookie store for refresh. The state
 * value is generated once and reused by both getHeaders and getParams until clearSession blanks
 * it, so the authorize request and the token exchange carry the same state. saveTokens writes the
 * issued tokens, and isLoggedIn only checks that a non-blank access token is stored.
 */
package com.jalmevel.mxdiningv2.login.utils

import android.util.Base64
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.loginkit.LoginKitManager
import com.zomato.loginkit.LoginView
import com.zomato.loginkit.model.OauthToken
import com.zomato.loginkit.oauth.OauthLoginHelperImpl
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom

object LoginKitConfig: LoginKitManager.OauthNetworkHelper {
    /**
     * Stored under "login_challenge" and read back by token; clearSession blanks it.
     */
    override fun setToken(token: String) {
        BasePreferencesManager.putString("login_challenge", token)
    }

    override val token: String
        get() = BasePreferencesManager.getString("login_challenge", "")

    override fun setFlag(flag: Boolean) {
        BasePreferencesManager.putBoolean("oauth_enabled", flag)
    }

    override fun reset() {}

    /**
     * Returns the stored refresh token, which saveTokens writes under "zomato_refresh_token", not
     * a numeric id.
     */
    override val userId: String
        get() = BasePreferencesManager.getString("zomato_refresh_token", "")

    /**
     * Only flavours 1 and 3 enable OAuth; any other value returns false.
     */
    override fun isEnabled(appFlavour: Int): Boolean {
        var isEnabled = false
        if (appFlavour == 1 || appFlavour == 3) {
            isEnabled = true
        }
        return isEnabled
    }

    /**
     * Parameters for the token exchange: the received code, the persisted state (the same one sent
     * with the authorize request unless clearSession ran in between) and the scope.
     */
    override fun getParams(
        code: String
    ): HashMap<String, String> {
        val oauthParams: HashMap<String, String> = HashMap(3)
        oauthParams.put("code", code)
        oauthParams.put("state", generateOauthState())
        oauthParams.put("scope", "offline openid")
        return oauthParams
    }

    fun getHeaders(): HashMap<String, String> {
        // 32 random bytes encode to a 43-character URL-safe verifier with no padding or line
        // breaks.
        val secureRandom = SecureRandom()
        val bytes = ByteArray(32)
        secureRandom.nextBytes(bytes)
        val codeVerifier = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val messageDigest = MessageDigest.getInstance("SHA-256")
        // The verifier is ASCII, so its character count equals its byte count and the whole string
        // is hashed.
        messageDigest.update(codeVerifier.toByteArray(StandardCharsets.US_ASCII), 0, codeVerifier.length)
        // SHA-256 yields 32 bytes, so the challenge is also 43 characters; the method value S256
        // tells the server to hash the verifier the same way.
        val codeChallenge = Base64.encodeToString(
            messageDigest.digest(),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
        val authHeaders: HashMap<String, String> = HashMap()
        authHeaders.put("code_challenge", codeChallenge)
        authHeaders.put("code_challenge_method", "S256")
        authHeaders.put("client_id", "YOUR_CLIENT_ID")
        authHeaders.put("redirect_uri", "https://accounts.example/oauth/callback")
        authHeaders.put("urlAuthorize", "https://accounts.example/oauth/auth")
        authHeaders.put("scope", "offline openid")
        authHeaders.put("state", generateOauthState())
        authHeaders.put("response_type", "code")
        authHeaders.put("approval_prompt", "auto")
        // Each call overwrites the stored verifier, so only the challenge from the latest call
        // matches what the cookie jar later sends.
        BasePreferencesManager.putString("code_verifier", codeVerifier)
        return authHeaders
    }

    /**
     * Returns a new helper on every call, unlike OauthLoginHelperHolder, which keeps a single one.
     */
    override fun createLoginHelper(
        authLoginActions: LoginView
    ): OauthLoginHelperImpl {
        return OauthLoginHelperImpl(authLoginActions)
    }

    override fun refresh() {}

    /** The authorize parameters: the PKCE challenge, client, redirect and state (see getHeaders). */
    override val params: HashMap<String, String>
        get() = getHeaders()

    /** The calls to the sign-in service carry the app's own headers. */
    override fun getHeaders(url: String): HashMap<String, String> = RequestHeaders.buildRequestHeaders()

    /**
     * Blanking oauth_state makes the next generateOauthState create a fresh value, and the flag
     * makes LoginCookieJar rebuild its cookies on its next load.
     */
    override fun clearSession() {
        BasePreferencesManager.putString("login_challenge", "")
        BasePreferencesManager.putString("code_verifier", "")
        BasePreferencesManager.putString("oauth_state", "")
        BasePreferencesManager.putBoolean("refresh cookie_store", true)
    }

    override fun onStart() {}

    override fun onStop() {}

    /**
     * Logged in means a non-blank "access_token" is stored; LogoutCallback blanks it on both
     * logout and logout failure.
     */
    override val isLoggedIn: Boolean
        get() = BasePreferencesManager.getString("access_token", "").isNotBlank()

    /**
     * Generates a 32-character alphanumeric string used as an OAuth state parameter.
     *
     * Returns the existing persisted state if present, otherwise creates a new random state using characters `0-9A-Z`.
     *
     * @return the OAuth state string (existing stored value or a newly generated 32-character string)
     */
    private fun generateOauthState(): String {
        var state = BasePreferencesManager.getString("oauth_state", "")
        if (state.isEmpty() == true) {
            val random = SecureRandom()
            val builder = StringBuilder(32)
            for (i in 0 until 32) {
                // nextInt(36) picks any of the 36 characters with equal chance, giving 36^32
                // possible states.
                builder.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"[random.nextInt(36)])
            }
            state = builder.toString()
            BasePreferencesManager.putString("oauth_state", state)
        } else {
            state = BasePreferencesManager.getString("oauth_state", "")
        }
        return state
    }

    fun saveTokens(
        token: OauthToken,
        accessToken: String?,
        userId: Int?
    ) {
        // uid is written only when an id is given, and access_token only when non-null, so a null
        // argument keeps the earlier stored value.
        userId?.let { BasePreferencesManager.putInt(it, "uid") }
        if (accessToken != null) {
            BasePreferencesManager.putString("access_token", accessToken)
        }
        // The update time is the device clock in milliseconds; LogoutCallback resets it to 0.
        BasePreferencesManager.putLong("token_last_updated_at", System.currentTimeMillis())
        // The OAuth token fields go under separate zomato_* keys, apart from the access_token
        // written above.
        BasePreferencesManager.putString("zomato_access_token", token.accessToken)
        BasePreferencesManager.putString("zomato_refresh_token", token.refreshToken)
        BasePreferencesManager.putString("token_expires_at", token.expiresAt)
        BasePreferencesManager.putString("access_token_type", token.type)
        CrashlyticsHelper.setUserId(userId.toString())
    }

}
