/*
 * Maps the resend OTP call's outcome onto the repository's LiveData. A 2xx reply with a body
 * yields its inner response. Anything else falls back to the fixed failure text.
 */
package payments.zomato.paymentkit.nativeotp.repository

import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.nativeotp.utils.ResendOTPResponse
import retrofit2.Call
import retrofit2.Response

/**
 * Posts a resent OTP's answer, or its failure text, to the native OTP repository.
 */
class ResendOTPCallback(private val repository: NativeOTPRepository) : APICallback<ResendOTPResponse.Container>() {

    override fun onFailure(call: Call<ResendOTPResponse.Container>?, t: Throwable?) {
        // The throwable is ignored, so every failure gives the same text.
        repository.errorMessage.value = "Resend Failed"
    }

    override fun onResponse(call: Call<ResendOTPResponse.Container>?, response: Response<ResendOTPResponse.Container>?) {
        if (response != null) {
            val body = response.body()
            // A non-2xx code or a null body counts as a failure, just like a transport error.
            if ((response.raw().isSuccessful &&
                            body != null)) {
                repository.resendOtpResponse.value = body.getResponse()
            } else {
                onFailure(call, null)
            }
        } else {
            onFailure(call, null)
        }
    }
}
