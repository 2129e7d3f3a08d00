/*
 * Layout settings for a search grid: title, item header, an optional maximum width, whether the
 * keyboard opens on launch, and the list of ItemDetails entries. Every field is nullable and
 * defaults to null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class SearchGridLayout(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("item_header") val itemHeader: TextData? = null,
        @Expose @SerializedName("max_width") val maxWidth: Int? = null,
        @Expose @SerializedName("should_open_keyboard_on_launch")val shouldOpenKeyboardOnLaunch: Boolean? = null,
        @Expose @SerializedName("items") val items: List<ItemDetails>? = null
): Serializable
