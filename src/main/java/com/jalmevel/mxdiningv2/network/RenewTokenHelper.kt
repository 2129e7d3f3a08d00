package com.jalmevel.mxdiningv2.network

import com.jalmevel.mxdiningv2.app.MxDiningApp
import com.zomato.commons.helpers.BasePreferencesManager

/**
 * Checks the stored sign-in against its expiry, and signs the user out once it has expired.
 */
object RenewTokenHelper {
    /** Held while the expiry is checked and handled, so that only one caller handles it. */
    @JvmField
    val lockObj = Any()

    /**
     * token_expires_at holds the expiry in seconds since the epoch; a missing or unreadable value
     * counts as not expired.
     */
    fun isRefreshTokenExpired(): Boolean {
        val expiresAt = BasePreferencesManager.getString("token_expires_at", "").toLongOrNull() ?: return false
        return System.currentTimeMillis() / 1000 >= expiresAt
    }

    /** Clears the stored sign-in and opens the login screen. */
    fun onTokenExpired() {
        BasePreferencesManager.putString("zomato_access_token", "")
        BasePreferencesManager.putString("zomato_refresh_token", "")
        BasePreferencesManager.putString("token_expires_at", "")
        BasePreferencesManager.putString("access_token_type", "")
        BasePreferencesManager.putLong("token_last_updated_at", 0L)
        MxDiningApp.instance?.openLoginScreen()
    }
}
