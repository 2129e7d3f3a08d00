/*
 * Gson model of the voice instruction pill that AudioInstructionPillView binds. uploadUrl is a
 * var: the pill treats a non-empty value as having a recording and shows the player, and
 * resetRecorder sets it to null to go back to the recorder. title and subtitle1 fill the pill's
 * title and recorder hint.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Besides uploadUrl, every field is a val and keeps the value Gson parsed.
 */
data class LocationAudioData(
    @Expose @SerializedName("upload_url") var uploadUrl: String? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("check_box") val checkBoxData: CheckBoxData? = null,
    @Expose @SerializedName("bottom_actions") val bottomActions: List<ActionItemData>? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3: TextData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("checked") val checked: Boolean? = null,
    @Expose @SerializedName("record_error_action") val recordErrorAction: ActionItemData? = null,
    @Expose @SerializedName("is_editable") val isEditable: Boolean? = null,
    // The record button; its size ("small") sets the row's button proportions.
    @Expose @SerializedName("icon_button") val iconButton: ButtonData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * clickActionData is typed Any, so Gson keeps the raw JSON value in its generic types.
     */
    data class CheckBoxData(
        @Expose @SerializedName("click_action") val clickActionData: Any? = null
    ) : Serializable
}
