/*
 * Holds bottom container content with a title and a tag-style item config. Unlike the other two
 * fields, items has no Expose or SerializedName annotation.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class TemplateBottomContainer(
        @Expose @SerializedName("title") val title: TextData?,
        @Expose @SerializedName("item_config") val itemConfig: TagData?,
        var items: List<String>?
) : Serializable
