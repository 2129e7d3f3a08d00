package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import java.io.Serializable

/**
 * One dining detail row of the restaurant page: an icon, a title, a subtitle (shown collapsed, expanded on a tap), a
 * rating, a button under them, a right button (an icon when it has a prefix icon) and a background.
 */
data class ResDiningDetailsData(
    @Expose @SerializedName("icon") val icon: IconData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: SubtitleData? = null,
    @Expose @SerializedName("rating") val ratingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable {
    data class SubtitleData(
        @Expose @SerializedName("collapsed_text") val collapsedText: TextData? = null,
        @Expose @SerializedName("expanded_text") val expandedText: TextData? = null
    ) : Serializable
}
