package com.zomato.reviewsFeed.feedback.snippets.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.reviewsFeed.feedback.data.FeedbackVisibilityData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The button that shows more of a section (or less, once shown). */
class FeedbackSectionButtonSnippetData(
    @Expose @SerializedName("expand_button") val expandButtonData: ButtonData? = null,
    @Expose @SerializedName("collapse_button") val collapseButtonData: ButtonData? = null,
    @Expose @SerializedName("show_expand_section") var showExpandSection: Boolean = true,
    @Expose @SerializedName("is_visible") override var isVisible: Boolean = true
) : UniversalRvData, FeedbackVisibilityData
