package com.zomato.loginkit.model

/** An email with the one-time code sent to it. */
data class LoginData(val email: String, val otp: String)
