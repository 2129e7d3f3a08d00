package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * An action sheet: a header and its rows. extraData is set by the opener and handed back with
 * the tapped row's action.
 */
data class NextPageActionSheetData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("items") val items: List<UniversalRvData>? = null,
    var extraData: Any? = null
) : ActionData, Serializable
