/*
 * Mutable request body that Gson writes under the snake_case keys given. Every field is nullable,
 * but countryId starts at 0 instead of null, so it is sent as 0 unless set otherwise.
 */
package payments.zomato.wallet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZWalletApiRequestData(

        @Expose
        @SerializedName("amount")
        var amount: String? = null,

        @Expose
        @SerializedName("country_id")
        var countryId: Int? = 0,

        @Expose
        @SerializedName("service_type")
        var serviceType: String? = null,

        @Expose
        @SerializedName("postback_params")
        var postbackParams: String? = null,

        @Expose
        @SerializedName("payment_method_id")
        var paymentMethodId: String? = null,

        @Expose
        @SerializedName("payment_method_type")
        var paymentMethodType: String? = null,

        @Expose
        @SerializedName("has_user_typed")
        var hasUserTyped: Boolean? = null,

        @Expose
        @SerializedName("dropdown_id")
        var dropdownId: String? = null,

        @Expose
        @SerializedName("is_disabled")
        var isDisabled: Boolean? = null

) : Serializable
