/*
 * Describes a generic merchant post, with its title, description, photos, tag styling, timing text
 * and share settings, filled by Gson from JSON. Every setter is private, so outside this class the
 * values come only from Gson, which writes fields directly by reflection; POST_TYPE holds the
 * constant "generic".
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GenericPost : MerchantPost() {

    @Expose
    @SerializedName("title")
    var title: String? = null
        private set

    @Expose
    @SerializedName("description_mark_down")
    var description: String? = null
        private set

    @Expose
    @SerializedName("post_id")
    var postId: String? = null
        private set

    /**
     * This is null when the JSON has no "photos" key, so callers must handle null as well as an
     * empty list.
     */
    @Expose
    @SerializedName("photos")
    var photos: ArrayList<ZPhotoDetails>? = null
        private set

    @Expose
    @SerializedName("tag_title")
    var tagTitle: String? = null
        private set

    @Expose
    @SerializedName("tag_text_color")
    var tagTextColor: String? = null
        private set

    @Expose
    @SerializedName("tag_bg_color")
    var tagBgColor: String? = null
        private set

    @Expose
    @SerializedName("friendly_timing_str")
    var friendlyTimingStr: String? = null
        private set

    /** Whether the post shows its share button. */
    @Expose
    @SerializedName("show_share_url")
    var showShareUrl: Boolean = false
        private set

    /** The text a share of the post sends; "" when the post has none. */
    @Expose
    @SerializedName("share_message")
    var shareMessage: String = ""
        private set

    companion object{
        const val POST_TYPE = "generic"
    }
}
