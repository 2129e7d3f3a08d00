package com.zomato.loginkit.model

/** Why a login failed. */
enum class FailureReason {
    NETWORK_CALL_FAILURE, FAILURE_ACCOUNT_NULL, FAILURE_API_EXCEPTION, FAILURE_ID_TOKEN_NULL
}
