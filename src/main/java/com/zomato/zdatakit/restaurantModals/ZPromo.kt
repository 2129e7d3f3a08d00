package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A promotion a restaurant runs: its text, its kind, the dates it runs between (as shown to the
 * user) and its fine print.
 */
class ZPromo : Serializable {
    @SerializedName("text")
    @Expose
    var text: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("friendly_start_date")
    @Expose
    var friendlyStartDate: String? = null

    @SerializedName("friendly_end_date")
    @Expose
    var friendlyEndDate: String? = null

    @SerializedName("disclaimer")
    @Expose
    var disclaimer: String? = null
}
