package com.zomato.android.zcommons.refreshAction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A generic cart refresh: the form value it sends (under formKey), whether the value only rides
 * along with a later request (piggyBackRequest), and the sub-cart's selected ticket items that the
 * refresh sends as the order. Keys guessed.
 */
class RefreshGenericCartData(
    @Expose @SerializedName("form_key") val formKey: String? = null,
    @Expose @SerializedName("form_value") val formValue: String? = null,
    @Expose @SerializedName("piggyback_request") val piggyBackRequest: Boolean? = null,
    @Expose @SerializedName("request_body_data") val requestBodyData: SelectedTicketItemsData? = null
) : Serializable {

    /** One sub-cart's selected ticket items, sent as an entry of the order. */
    class SelectedTicketItemsData(
        @Expose @SerializedName("id") val id: String? = null,
        @Expose @SerializedName("value") private var value: String? = null
    ) : Serializable {
        fun setValue(value: String?) {
            this.value = value
        }
    }
}
