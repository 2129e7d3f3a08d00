/*
 * Code verification response with no fields beyond the base; its Container unwraps a payload
 * holding it under "response".
 */
package com.library.zomato.commonskit.phoneverification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VerifyCodeResponse : PhoneVerificationBaseResponse() {

    companion object {
        class Container {
            @Expose
            @SerializedName("response")
            var response: VerifyCodeResponse? = null
        }
    }
}
