package com.zomato.ui.lib.organisms.snippets.inforail.type16

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/** A dropdown of choices, one of which may be selected; each choice has its own action. */
data class RadioDropdownObject(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("options") val options: List<Option>? = null
) : Serializable {

    /** One choice of the dropdown. */
    data class Option(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
        @Expose @SerializedName("is_selected") private var selected: Boolean? = null
    ) : BaseTrackingData() {
        val isSelected: Boolean get() = selected == true

        fun setSelected(isSelected: Boolean) {
            selected = isSelected
        }
    }
}
