package com.zomato.ui.lib.data.ztextview

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A suggestion of the menu search: its keyword, the text typed so far (highlighted at the start
 * of the keyword) and an icon.
 */
data class MenuSearchAutoSuggestData(
    @Expose @SerializedName("keyword") val keyword: String? = null,
    @Expose @SerializedName("query") val query: String? = null,
    @Expose @SerializedName("icon") val icon: IconData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : UniversalRvData, Serializable
