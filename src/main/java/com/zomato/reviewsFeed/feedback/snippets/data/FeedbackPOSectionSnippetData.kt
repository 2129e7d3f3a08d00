package com.zomato.reviewsFeed.feedback.snippets.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.reviewsFeed.feedback.data.FeedbackPostItem
import com.zomato.reviewsFeed.feedback.data.FeedbackVisibilityData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The header of an ordered item's section, which expands to show its rows. */
class FeedbackPOSectionSnippetData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData = LayoutConfigData(),
    @Expose @SerializedName("extra_data") val extraData: FeedbackPostItem? = null,
    @Expose @SerializedName("is_visible") override var isVisible: Boolean = true
) : UniversalRvData, FeedbackVisibilityData
