/*
 * Action payload holding one optional flag, which Gson reads from is_from_retry_flow; the flag is
 * null when the key is missing.
 */
package payments.zomato.paymentkit.paymentdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class OpenSelectPaymentsPageData(
    @Expose
    @SerializedName("is_from_retry_flow")
    val isFromRetryFlow: Boolean? = null,
) : ActionData
