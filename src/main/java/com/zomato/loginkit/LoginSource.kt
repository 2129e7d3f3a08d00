package com.zomato.loginkit

/** Where a login request came from. */
enum class LoginSource {
    OTP, GOOGLE, FACEBOOK, EMAIL_LOGIN, EMAIL_SIGN_UP
}
