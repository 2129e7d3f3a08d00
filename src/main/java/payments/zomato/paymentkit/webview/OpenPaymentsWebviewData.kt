/*
 * Gson-mapped action payload holding the checkout_url and response_url strings, both nullable and
 * null by default.
 */
package payments.zomato.paymentkit.webview

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class OpenPaymentsWebviewData(
	@Expose
	@SerializedName("checkout_url")
	val checkoutUrl: String? = null,
	@Expose
	@SerializedName("response_url")
	val responseUrl: String? = null
) : ActionData
