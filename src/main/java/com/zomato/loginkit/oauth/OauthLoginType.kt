package com.zomato.loginkit.oauth

/**
 * The steps of the login flows. OauthBaseLoginHelperImpl.trackResponse names its events by these
 * ordinals (the first step of a flow "initiate", token renewal and logout "success"), so the order
 * stays.
 */
enum class OauthLoginType {
    PHONE_OTP,
    PHONE_OTP_VERIFY,
    GOOGLE,
    FACEBOOK,
    EMAIL_OTP,
    EMAIL_SIGN_UP,
    EMAIL_OTP_VERIFY,
    EMAIL_VERIFY_SEND_OTP,
    EMAIL_VERIFY_OTP,
    CONSENT,
    CREATE_USER,
    PHONE_DETAILS,
    PHONE_SOCIAL_TOKENS,
    TOKEN_MIGRATION,
    RENEW_TOKEN,
    LOGOUT,
}
