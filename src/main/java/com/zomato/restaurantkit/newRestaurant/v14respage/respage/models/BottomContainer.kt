/*
 * Holds a bottom container's snackbar snippet, background color and button items, each null by
 * default.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.ButtonItems
import java.io.Serializable

/**
 * bgColor is a var that overrides a ColorDataHolder member, so code that holds the interface can
 * reach it; the other two fields are read-only vals.
 */
data class BottomContainer(
    @SerializedName(
        "snackbar",
    ) @Expose val snackBarData: SnippetResponseData? = null,
    @SerializedName(
        "bg_color",
    ) @Expose override var bgColor: ColorData? = null,
    @SerializedName(
        "button_data",
    ) @Expose val buttonItems: ButtonItems? = null,
) : Serializable,
    ColorDataHolder
