package com.zomato.loginkit.model

/** The parameter read from the url that a redirect landed on; a null challenge is a failure. */
data class OauthRedirectBaseResponse(val challenge: String?, val errorMessage: String?)
