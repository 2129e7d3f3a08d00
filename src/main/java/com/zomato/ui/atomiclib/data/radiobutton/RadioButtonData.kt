package com.zomato.ui.atomiclib.data.radiobutton

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/** A radio button as the server sends it: its title and whether it starts selected. */
open class RadioButtonData(
    @Expose @SerializedName("id") override val id: String? = null,
    @Expose @SerializedName("title") var titleData: TextData? = null,
    @Expose @SerializedName("subtitle") var subtitleData: TextData? = null,
    @Expose @SerializedName("default_selected") var isDefaultSelected: Boolean? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null,
) : BaseTrackingData(), Identifiable
