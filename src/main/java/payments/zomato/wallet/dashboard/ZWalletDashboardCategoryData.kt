/*
 * Gson model of a wallet dashboard category response that maps has_more, filter_data,
 * postback_params and results onto nullable fields, which stay null when a key is absent.
 */
package payments.zomato.wallet.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

data class ZWalletDashboardCategoryData(
    @Expose
    @SerializedName("has_more")
    var hasMore: Boolean? = null,
    @Expose
    @SerializedName("filter_data")
    var filterData: ZWalletDashboardFilterData? = null,
    @Expose
    @SerializedName("postback_params")
    var postbackParams: String? = null,
    @Expose
    @SerializedName("results")
    val results: List<SnippetResponseData>? = null
) : Serializable
