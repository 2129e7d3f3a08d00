/*
 * Gson fills the properties from their `@SerializedName` keys, and each photo arrives wrapped in a
 * `Photo` object. The post ids come from `FeedPostRow`.
 */
package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.io.Serializable

/** The photos of a post, shown as a collage of up to five. */
class ImageCollageSnippetData(
    @Expose @SerializedName("photos") var photos: List<Photo>? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null
) : FeedPostRow() {
    /**
     * Has no JSON key, so it stays null after parsing until code sets it.
     */
    var layoutConfigData: LayoutConfigData? = null

    /**
     * The photo's details sit under a "photo" key inside each list entry, not directly in the
     * list.
     */
    class Photo(
        @Expose @SerializedName("photo") var photoDetails: ZPhotoDetails? = null
    ) : Serializable
}
