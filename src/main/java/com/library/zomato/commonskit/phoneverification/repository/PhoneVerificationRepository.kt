/*
 * Turns PhoneVerificationApi calls into Resource results for callers. Each public suspend method
 * runs on Dispatchers.IO, passes its arguments to the matching endpoint and maps the outcome. An
 * HTTP success with a body goes through toResource, which picks success or error from the
 * payload's isSuccess flag. An HTTP failure or a missing body becomes Resource.error with whatever
 * payload and message exist. Any thrown exception yields null.
 */
package com.library.zomato.commonskit.phoneverification.repository

import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationBaseResponse
import com.library.zomato.commonskit.phoneverification.model.UpdateProfileNameResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyCodeResponse
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneRequest
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneResponse
import com.library.zomato.commonskit.phoneverification.network.PhoneVerificationApi
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhoneVerificationRepository(phoneVerificationApiService: PhoneVerificationApi) {

    val apiService: PhoneVerificationApi = phoneVerificationApiService

    /**
     * Example: an HTTP 200 whose payload has isSuccess false still returns Resource.error,
     * carrying that payload and its message.
     */
    suspend fun verifyPhone(request: VerifyPhoneRequest): Resource<VerifyPhoneResponse>? = withContext(Dispatchers.IO) {
        try {
            val response = apiService.verifyPhone(
                verificationType = request.verificationType,
                phone = request.phone,
                countryId = request.countryId,
                resId = request.resId,
                packageName = request.packageName,
                params = NetworkUtils.getQueryParams()
            )

            val body = response.body()
            if (response.isSuccessful && body != null) {
                toResource<VerifyPhoneResponse>(body.response as PhoneVerificationBaseResponse)
            } else {
                Resource.error(body?.response, body?.response?.message)
            }
        } catch (e: Exception) {
            e.message
            null
        }
    }

    /**
     * The requestId is taken as given; this method does not read it from an earlier verifyPhone
     * result.
     */
    suspend fun verifyCode(verificationCode: String, requestId: String): Resource<VerifyCodeResponse>? = withContext(Dispatchers.IO) {
        try {
            val response = apiService.verifyCode(
                verificationCode = verificationCode,
                requestId = requestId,
                params = NetworkUtils.getQueryParams()
            )

            val body = response.body()
            if (response.isSuccessful && body != null) {
                toResource<VerifyCodeResponse>(body.response as PhoneVerificationBaseResponse)
            } else {
                Resource.error(body?.response, body?.response?.message)
            }
        } catch (e: Exception) {
            e.message
            null
        }
    }

    suspend fun updateProfileName(name: String): Resource<UpdateProfileNameResponse>? = withContext(Dispatchers.IO) {
        try {
            val response = apiService.updateProfileName(
                name = name)

            val body = response.body()
            if (response.isSuccessful && body != null) {
                // If the container's response is null, the let block is skipped and the method
                // returns null even though the HTTP call succeeded.
                body.response?.let { toResource<UpdateProfileNameResponse>(it) }
            } else {
                Resource.error(body?.response, body?.response?.message)
            }
        } catch (e: Exception) {
            e.message
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> toResource(data: PhoneVerificationBaseResponse): Resource<T> {
        return if (data.isSuccess) {
            data.toString()
            Resource.success(data as T)
        } else {
            Resource.error(data as T, data.message)
        }
    }
}
