package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** The container at the top of a story; a tap runs its click action. */
data class ZStoriesTopContainer(
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null
) : Serializable
