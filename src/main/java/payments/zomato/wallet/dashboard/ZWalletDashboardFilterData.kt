/*
 * Gson model of one dashboard filter, holding its selected state, numeric id and title text, plus
 * the tracking fields inherited from BaseTrackingData.
 */
package payments.zomato.wallet.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class ZWalletDashboardFilterData(
    @Expose
    @SerializedName("is_selected")
    var isSelected: Boolean? = null,
    @Expose
    @SerializedName("id")
    val id: Int? = null,
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null
) : BaseTrackingData()
