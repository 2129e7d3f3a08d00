/*
 * Serializable Gson model for an editorial review. It holds credits, a header, title and subtitle
 * strings, footer and know-more texts, content sections, action buttons, share data, ads metadata
 * key-values and a card.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.data.ActionButton
import com.zomato.ui.lib.data.video.ShareData
import com.zomato.zdatakit.restaurantModals.KeyValue
import java.io.Serializable

class EditorialReview : Serializable {

    @SerializedName("credits")
    @Expose
    var credits: ArtistCredit? = null

    /**
     * The string properties are vals that start as empty strings, so a key missing from the JSON
     * yields "" rather than null.
     */
    @SerializedName("title")
    @Expose
    val title: String = ""

    @SerializedName("header")
    @Expose
    var header: EditorialReviewHeader? = null

    @SerializedName("subtitle")
    @Expose
    val subtitle: String = ""

    @SerializedName("footer_text")
    @Expose
    val footerText: String = ""

    @SerializedName("know_more_text")
    @Expose
    val knowMoreText: String = ""

    @SerializedName("sections")
    @Expose
    var sections: ArrayList<EditorialReviewSection>? = null

    @SerializedName("actions")
    @Expose
    var actions: List<ActionButton>? = null

    @SerializedName("share_data")
    @Expose
    var shareData: ShareData? = null
        /**
         * shareData, adsMetaData and editorialReviewCard have private setters. Outside code cannot
         * assign them, but Gson still fills them by reflection. The other var properties can be
         * changed by any caller.
         */
        private set

    @SerializedName("ads_meta_data")
    @Expose
    var adsMetaData: ArrayList<KeyValue>? = null
        private set

    @SerializedName("card")
    @Expose
    var editorialReviewCard: EditorialReviewCard? = null
        private set
}
