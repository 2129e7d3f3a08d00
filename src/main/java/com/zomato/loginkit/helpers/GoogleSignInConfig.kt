package com.zomato.loginkit.helpers

/** The Google sign-in settings that the app gives: the server's client id and whether it is set. */
object GoogleSignInConfig {
    @JvmField
    var serverClientId: String? = null

    @JvmField
    var isServerClientIdSet: Boolean = false
}
