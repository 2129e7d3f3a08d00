package com.zomato.ui.lib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData

/**
 * A button that toggles: isSelected is its state, toggleType the kind of toggle ("follow",
 * "vote", "bookmark"...), uniqueId the toggle's own id that its taps name, bookmarkConfig the bookmark it stands for, source where the toggle sits, and the colours and states it takes when selected or not.
 */
open class ToggleButtonData(
    @Expose @SerializedName("is_selected") var isSelected: Boolean = false,
    @Expose @SerializedName("toggle_type") var toggleType: String? = null,
    animationData: AnimationData? = null,
    @Expose @SerializedName("selected_bg_color") var selectedBgColor: ColorData? = null,
    @Expose @SerializedName("unselected_bg_color") var unselectedBgColor: ColorData? = null,
    @Expose @SerializedName("selected_state") var selectedState: State? = null,
    @Expose @SerializedName("unselected_state") var unselectedState: State? = null,
    @Expose @SerializedName("unique_id") var uniqueId: String? = null,
    @Expose @SerializedName("bookmark_config") var bookmarkConfig: BookmarkConfig? = null,
    @Expose @SerializedName("source") var source: String? = null
) : ButtonData() {
    init {
        // The animation is the button's own field (key "animation"), set from here.
        this.animationData = animationData
    }
}
