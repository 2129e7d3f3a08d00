package com.jalmevel.mxdiningv2.actions

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * A call to a diner through a masked number: the order whose diner is called, and further params
 * that go with the request for the number.
 */
@Keep
data class MaskCallActionData(
    @SerializedName("order_id")
    @Expose
    val orderId: String? = null,
    @SerializedName("additional_post_params")
    @Expose
    val additionalPostParams: HashMap<String, Any?>? = null
) : ActionData
