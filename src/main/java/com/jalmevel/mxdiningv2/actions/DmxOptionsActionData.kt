/*
 * Action payload listing options, each pairing a title with the action run when it is clicked. The
 * list and both fields may be null.
 */
package com.jalmevel.mxdiningv2.actions

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

@Keep
data class DmxOptionsActionData(
    @SerializedName("options")
    @Expose
    val options: List<Options>? = null
) : ActionData {
    /**
     * One option: the JSON key "title" fills textData and "click_action" fills clickAction.
     */
    @Keep
    data class Options(
        @SerializedName("title")
        @Expose
        val textData: TextData? = null,
        @SerializedName("click_action")
        @Expose
        val clickAction: ActionItemData? = null
    ) : Serializable
}
