/*
 * Holds the title, subtitle, their colors, an icon image and a background color for a header
 * banner, each read by Gson from its own JSON key. Every property is nullable with an empty-string
 * default, so a JSON null can still reach callers.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FakeReviewsHeaderBanner(@Expose @SerializedName("title") val title: String? = "",
                                   @Expose @SerializedName("title_color") val titleColor: String? = "",
    @Expose
    @SerializedName("subtitle")
    val subtitle: String? = "",
    @Expose
    @SerializedName("subtitle_color")
    val subtitleColor: String? = "",
    @Expose
    @SerializedName("icon_image")
    val image: String? = "",
    @Expose
    @SerializedName("background_color")
    val backgroundColor: String? = "") : Serializable
