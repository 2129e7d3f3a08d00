/*
 * Declares the Retrofit suspend endpoints the login kit calls: phone and email OTP flows, Facebook
 * and Google sign-in, token exchange and refresh, consent, sign-out, and raw URL fetches. Each
 * POST marked @FormUrlEncoded sends its parameters as form fields. Every method returns a Retrofit
 * Response, so callers must check the HTTP status and a possibly null body themselves. Several
 * methods share the same path, such as "login/phone" or "login/email", and differ only in which
 * fields they send.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OauthApiBaseResponse
import com.zomato.loginkit.model.OauthApiResponse
import com.zomato.loginkit.model.OtpLoginResponse
import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse
import com.zomato.loginkit.model.RefreshTokenResponse

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface OauthApi {
    /**
     * Sends the raw number with its country id; the loginKitRequestKey argument goes out under the
     * form name message_uuid.
     */
    @FormUrlEncoded
    @POST("login/phone")
    suspend fun requestPhoneVerification(
        @Field("number") phoneNumber: String,
        @Field("country_id") countryId: Int,
        @Field("lc") lc: String,
        @Field("type") type: String,
        @Field("verification_type") verificationType: String,
        @Field("package_name") packageName: String,
        @Field("message_uuid") loginKitRequestKey: String
    ): Response<PhoneVerificationBaseResponse>

    @FormUrlEncoded
    @POST("login/facebook")
    suspend fun loginWithFacebook(
        @Field("token") token: String,
        @Field("lc") lc: String,
        @Field("type") type: String
    ): Response<OauthApiResponse>

    @FormUrlEncoded
    @POST("login/email")
    suspend fun loginWithEmail(
        @Field("email") email: String,
        @Field("lc") lc: String,
        @Field("type") type: String
    ): Response<OtpLoginResponse>

    @FormUrlEncoded
    @POST("login/google")
    suspend fun loginWithGoogle(
        @Field("id_token") idToken: String,
        @Field("lc") lc: String,
        @Field("use_android_client") isNativeAppAuthActivity: Boolean,
        @Field("type") type: String
    ): Response<OauthApiResponse>

    /**
     * The authNumber argument is sent under the field name hash, not as a plain number, in this
     * call and in the next two.
     */
    @FormUrlEncoded
    @POST("login/phone")
    suspend fun loginWithPhoneHash(
        @Field("hash") authNumber: String,
        @Field("lc") lc: String,
        @Field("type") type: String
    ): Response<OtpLoginResponse>

    @FormUrlEncoded
    @POST("login/phone")
    suspend fun verifyPhoneOtp(
        @Field("hash") authNumber: String,
        @Field("otp") otp: String,
        @Field("lc") lc: String,
        @Field("type") type: String
    ): Response<LoginOTPVerificationResponse>

    @FormUrlEncoded
    @POST("login/phone")
    suspend fun loginPhoneWithDetails(
        @Field("hash") authNumber: String,
        @Field("name") name: String,
        @Field("email") email: String?,
        @Field("whatsapp_consent_given") whatsAppConsentGiven: Boolean?,
        @Field("lc") lc: String,
        @Field("type") type: String
    ): Response<LoginOTPVerificationResponse>

    @FormUrlEncoded
    @POST("login/email")
    suspend fun verifyEmailOtp(
        @Field("email") email: String,
        @Field("otp") otp: String,
        @Field("lc") lc: String,
        @Field("type") type: String
    ): Response<OauthApiResponse>

    @GET("login/migrate")
    suspend fun migrateLogin(
        @Query("lc") lc: String = ""
    ): Response<OauthApiResponse>


    @FormUrlEncoded
    @POST("login/phone")
    suspend fun loginPhoneGeneric(
        @Field("number") number: String,
        @Field("otp") otp: String,
        @Field("country_id") countryId: String,
        @Field("lc") lc: String,
        @Field("type") type: String
    ): Response<LoginOTPVerificationResponse>

    @FormUrlEncoded
    @POST("login/email")
    suspend fun registerEmail(
        @Field("email") email: String,
        @Field("name") name: String,
        @Field("lc") lc: String,
        @Field("type") type: String
    ): Response<LoginDetails>

    /**
     * Sends the phone hash with both social tokens in one request; useAndroidClient maps to
     * use_android_client, as it does in loginWithGoogle.
     */
    @FormUrlEncoded
    @POST("login/phone")
    suspend fun loginWithPhoneSocialTokens(
        @Field("hash") hash: String,
        @Field("id_token") idToken: String,
        @Field("fb_token") fbToken: String,
        @Field("lc") lc: String,
        @Field("use_android_client") useAndroidClient: Boolean,
        @Field("type") type: String
    ): Response<OauthApiResponse>

    /**
     * Callers build the whole form themselves; the map's keys become the field names as given.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun getToken(@FieldMap fields: Map<String, String>): Response<LoginDetails>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped. Null arguments are omitted from the form.
     */
    @FormUrlEncoded
    @POST("/login/phone/create_user/verify")
    suspend fun verifyNewUserPhoneOtp(
        @Field("hash") hash: String?,
        @Field("otp") otp: String?,
        @Field("lc") lc: String?
    ): Response<LoginOTPVerificationResponse>

    @FormUrlEncoded
    @POST("consent")
    suspend fun giveConsent(@Field("cc") cc: String?): Response<OauthApiResponse>

    /**
     * Not form-encoded. The refresh token travels only as a header, and Retrofit omits that header
     * when the value is null.
     */
    @POST("signout")
    suspend fun signOut(@Header("X-Zomato-Refresh-Token") refreshToken: String?): Response<OauthApiBaseResponse>

    /**
     * The refresh token goes in a header, like signOut, while scope and rurl are form fields that
     * are dropped when null.
     */
    @FormUrlEncoded
    @POST("token/refresh")
    suspend fun refreshToken(
        @Field("scope") scope: String?,
        @Field("rurl") rurl: String?,
        @Header("X-Zomato-Refresh-Token") refreshToken: String?
    ): Response<RefreshTokenResponse>

    /**
     * Returns the raw body unparsed, so the caller reads and closes the ResponseBody.
     */
    @GET("oauth2/auth")
    suspend fun authorize(@QueryMap queryParameters: Map<String, String>): Response<ResponseBody>

    @GET
    suspend fun getUrl(@Url deeplink: String): Response<ResponseBody>

}
