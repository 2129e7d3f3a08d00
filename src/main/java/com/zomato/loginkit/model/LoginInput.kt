package com.zomato.loginkit.model

/** The email a one-time code is asked for. */
data class LoginInput(val email: String)
