package com.zomato.loginkit.helpers

/** What a Google sign-in hands to the login flow: its id token and email. */
data class LoginCredentials(
    val idToken: String,
    val email: String?,
    val isNativeAppAuthActivity: Boolean,
)
