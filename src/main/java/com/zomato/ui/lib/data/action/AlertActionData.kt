/*
 * Gson fills each field from the key named beside it, and every field defaults to null, so a
 * missing key leaves that part of the alert null.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * An alert dialog: title, message and the two dialog buttons, each with its own click action.
 */
data class AlertActionData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("positive_action") val postivedialogActionItem: DialogActionItem? = null,
    @Expose @SerializedName("negative_action") val negativedialogActionItem: DialogActionItem? = null
) : ActionData, Serializable {

    /**
     * One dialog button, used for both the positive and the negative slot. text is its label, type
     * is a string kept as received, and clickActionItemData is what a tap on it runs.
     */
    data class DialogActionItem(
        @Expose @SerializedName("type") val type: String? = null,
        @Expose @SerializedName("text") val text: String? = null,
        @Expose @SerializedName("click_action") val clickActionItemData: ActionItemData? = null
    ) : Serializable
}
