package com.zomato.ui.android.activities.phoneverification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The answer to the verification page's poll: its container says whether the number is verified
 * yet ("success"); any other status has the page ask again.
 */
class PhoneVerificationResponse {
    @SerializedName("response")
    @Expose
    val container: Container? = null

    class Container {
        @SerializedName("status")
        @Expose
        val status: String? = null
    }
}
