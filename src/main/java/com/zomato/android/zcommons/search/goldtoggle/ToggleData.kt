/*
 * Models a toggle parsed from JSON by Gson under the serialized key names: label text, selection
 * state, disabled flag, sub-tab visibility list, click action, toast, id, accessibility text, tour
 * and UI config. Every property is nullable, so absent keys stay null. Implementing Serializable
 * lets instances travel in Java-serialized payloads.
 */
package com.zomato.android.zcommons.search.goldtoggle

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.tour.TourData
import java.io.Serializable

/**
 * isSelected is the only var, so the selection state can change after parsing.
 */
data class ToggleData(
    @Expose @SerializedName("title") val toggleBottomText: TextData?,
    @Expose @SerializedName("is_selected") var isSelected: Boolean?,
    @Expose @SerializedName("is_action_disabled") val isActionDisabled: Int?,
    @Expose @SerializedName("subtab_visibility") val subTabVisibilityList: List<String>?,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData?,
    @Expose @SerializedName("toast") val toast: TagData?,
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("accessibility_text") val accessibilityText: TextData?,
    @Expose @SerializedName("tour") val tourData: TourData?,
    @Expose @SerializedName("config") val uiConfig: ToggleUIConfig?
) : Serializable
