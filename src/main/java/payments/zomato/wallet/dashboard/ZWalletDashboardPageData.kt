/*
 * Models the dashboard page response that Gson fills from JSON: a status and message, an optional
 * navigation header, a list of snippet results and a page-load action. It extends
 * BaseTrackingData, so the page object also carries tracking fields.
 */
package payments.zomato.wallet.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class ZWalletDashboardPageData(
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("message") val message: String?,
    @Expose @SerializedName("navigation_header") val header: HeaderData? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("page_load_action") val pageLoadAction: ActionItemData? = null,
) : BaseTrackingData()
