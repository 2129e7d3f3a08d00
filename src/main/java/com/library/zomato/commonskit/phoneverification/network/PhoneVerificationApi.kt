/*
 * Declares the Retrofit endpoints for phone verification and for updating the profile name. Each
 * one is a suspend function that posts form-encoded fields and returns the raw Retrofit Response
 * around a Container, so callers check the HTTP status and body themselves. verifyPhone starts a
 * verification and verifyCode submits a code with its request id. Both of these also append
 * caller-supplied query parameters to the URL.
 */
package com.library.zomato.commonskit.phoneverification.network

import com.library.zomato.commonskit.phoneverification.model.UpdateProfileNameResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyCodeResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PhoneVerificationApi {

    @FormUrlEncoded
    @POST("order/number_verification/verify_phone.json")
    suspend fun verifyPhone(
        @Field("verification_type") verificationType: String,
        @Field("phone") phone: String,
        @Field("country_id") countryId: String,
        @Field("res_id") resId: String,
        @Field("package_name") packageName: String,
        @QueryMap params: MutableMap<String, String>
    ): Response<VerifyPhoneResponse.Companion.Container>

    @FormUrlEncoded
    @POST("order/number_verification/check_phone_verification.json")
    suspend fun verifyCode(
        @Field("verification_code") verificationCode: String,
        @Field("request_id") requestId: String,
        @QueryMap params: MutableMap<String, String>
    ): Response<VerifyCodeResponse.Companion.Container>

    /**
     * Unlike the two verification calls, this takes no query map, so only the name field is sent.
     */
    @FormUrlEncoded
    @POST("edituser.json")
    suspend fun updateProfileName(
        @Field("name") name: String
    ): Response<UpdateProfileNameResponse.Companion.Container>
}
