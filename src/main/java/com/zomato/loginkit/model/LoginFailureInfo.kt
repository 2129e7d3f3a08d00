package com.zomato.loginkit.model

/** A failed login: its reason, the error behind it when there is one, and the message to show. */
data class LoginFailureInfo(
    val reason: FailureReason,
    val throwable: Throwable?,
    val message: String?,
    val errorCode: String?,
)
