/*
 * Holds one text snippet's fields as Gson reads them from the network. Each property is tied to a
 * JSON key such as "subtitle1" or "rating_snippet" by @SerializedName. Serializable permits Java
 * serialization.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type11

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import java.io.Serializable

/**
 * All five properties are nullable, so a JSON key that is absent leaves its property null.
 */
data class TextSnippetType11Data(
    @Expose @SerializedName("title") val titleData: TextData?,
    @Expose @SerializedName("subtitle1") val subtitle1Data: TextData?,
    @Expose @SerializedName("right_button") val rightButton: ButtonData?,
    @Expose @SerializedName("top_right_button") val topRightButton: ButtonData?,
    @Expose @SerializedName("rating_snippet") val rating: RatingSnippetItemData?
) : Serializable
