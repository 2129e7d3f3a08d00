package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * A story page's bottom bar: its title (altTitle while the page is held) and icon; a tap or a
 * swipe up runs its click action.
 */
class StoryBottomContainerData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("alt_title") @Expose val altTitle: TextData? = null,
    @SerializedName("icon") @Expose val icon: IconData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null
) : BaseTrackingData()
