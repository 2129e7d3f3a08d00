/*
 * Gson-mapped reply holding status, message and a ZUPICollect read from the vpa key; Container
 * matches a body that nests this reply under the response key.
 */
package payments.zomato.paymentkit.upicollect.dto.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect

data class AddVPAResponse(
        @SerializedName("status") @Expose val status: String?,
        @SerializedName("message") @Expose val message: String?,
        @SerializedName("vpa") @Expose val upiCollect: ZUPICollect?) {
    data class Container(
            @Expose
            @SerializedName("response")
            val responseContainer: AddVPAResponse?) {

    }
}
