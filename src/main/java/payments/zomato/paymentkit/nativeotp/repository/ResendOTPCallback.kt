package payments.zomato.paymentkit.nativeotp.repository

import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.nativeotp.utils.ResendOTPResponse
import retrofit2.Call
import retrofit2.Response

/**
 * response is the repository and response1 the HTTP response.
 */
class ResendOTPCallback(private val response: NativeOTPRepository) : APICallback<ResendOTPResponse.Container>() {

    override fun onFailure(call: Call<ResendOTPResponse.Container>?, t: Throwable?) {
        // Every failure posts the same fixed text, including non-2xx and empty bodies. The
        // throwable is dropped.
        response.errorMessage.value = "Resend Failed"
    }

    override fun onResponse(call: Call<ResendOTPResponse.Container>?, response1: Response<ResendOTPResponse.Container>?) {
        if (response1 != null) {
            val response2 = response1.body()
            if ((response1.raw().isSuccessful &&
                            response2 != null)) {
                response.resendOtpResponse.value = response2.getResponse()
            } else {
                onFailure(call, null)
            }
        } else {
            onFailure(call, null)
        }
    }
}
