/*
 * Action payload carrying an optional post body string, which Gson maps from post_body; it is null
 * when the key is absent.
 */
package payments.zomato.paymentkit.paymentdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class ReloadPaymentScreenData(
    @Expose
    @SerializedName("post_body")
    val postBody: String? = null,
) : ActionData
