/*
 * Models one block of dashboard transactions that Gson fills from JSON: snippet results, the
 * filters to show with their color config, a has_more flag and a postback_params string. It is
 * Serializable, so it can be stored in a Bundle or Intent.
 */
package payments.zomato.wallet.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

data class ZWalletDashboardTransactionsData(
    @Expose @SerializedName("has_more") val hasMore: Boolean? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null,
    @Expose @SerializedName("filters") val filtersListData: List<ZWalletDashboardFilterData>? = null,
    @Expose @SerializedName("filters_config") val filtersConfig: ZWalletDashboardFiltersConfig? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null
) : Serializable
