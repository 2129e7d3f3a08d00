package com.zomato.loginkit.model

/**
 * The answer to a token refresh.
 */
open class RefreshTokenResponse : OauthApiBaseResponse()
