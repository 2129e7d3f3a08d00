package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** One button of an actions sheet: how it looks and what a tap on it does. */
class ActionSheetButtonData(
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("click_action") private val clickAction: ActionItemData? = null
) : UniversalRvData, Serializable {
    fun getClickAction(): ActionItemData? = clickAction ?: buttonData?.clickAction
}
