package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.OauthApiResponse
import okhttp3.ResponseBody
import retrofit2.Response

/** The OAuth steps of a sign-in: challenge, consent, redirects and the code's exchange for tokens. */
interface AuthApi<T> {
    /** Opens the authorize page with these parameters; the challenge is in the url it lands on. */
    suspend fun postForm(params: HashMap<String, String>): Response<ResponseBody>
    suspend fun getRawBody(url: String): Response<ResponseBody>
    suspend fun getRawResponse(url: String): Response<ResponseBody>
    suspend fun loginWithToken(consentChallenge: String): Response<OauthApiResponse>
    suspend fun fetchLoginDetails(code: String): Response<LoginDetails>
    suspend fun verifyOtp(otp: String, number: String, countryId: String): Response<T>
}
