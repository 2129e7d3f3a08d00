package com.zomato.loginkit.oauth

/** The names that a login step is tracked under: the way of signing in, and the step itself. */
object OauthLoginTypeUtils {
    fun getEventSource(oauthLoginType: OauthLoginType): String = when (oauthLoginType) {
        OauthLoginType.PHONE_OTP, OauthLoginType.PHONE_OTP_VERIFY, OauthLoginType.PHONE_DETAILS,
        OauthLoginType.PHONE_SOCIAL_TOKENS -> "phone"
        OauthLoginType.GOOGLE -> "google"
        OauthLoginType.FACEBOOK -> "facebook"
        OauthLoginType.EMAIL_OTP, OauthLoginType.EMAIL_SIGN_UP, OauthLoginType.EMAIL_OTP_VERIFY,
        OauthLoginType.EMAIL_VERIFY_SEND_OTP, OauthLoginType.EMAIL_VERIFY_OTP -> "email"
        else -> "token"
    }

    fun getHandlerName(oauthLoginType: OauthLoginType): String = oauthLoginType.name.lowercase()
}
