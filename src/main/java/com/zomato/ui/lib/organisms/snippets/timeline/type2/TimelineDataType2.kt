/*
 * Gson model of a collapsible timeline card. Its rows are accordion Timeline entries, and it uses
 * Header and FooterType2 from the accordion package.
 */
package com.zomato.ui.lib.organisms.snippets.timeline.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.FooterType2
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Header
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Timeline
import java.io.Serializable

/** A timeline card: header, the timeline rows (content) that open and close under it, footer. */
data class TimelineDataType2(
    @Expose @SerializedName("header") val header: Header? = null,
    @Expose @SerializedName("content") val content: Content? = null,
    @Expose @SerializedName("footer") val footer: FooterType2? = null,
    @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null,
    @Expose @SerializedName("is_collapsible") val isCollapsible: Boolean? = null
) : BaseSnippetData(), UniversalRvData {
    /**
     * Content keeps its own is_expanded beside the card-level one. Both are var and nullable, so
     * code can change them in place, and each reader decides what a null means.
     */
    data class Content(
        @Expose @SerializedName("timeline") val timeline: List<Timeline>? = null,
        @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null
    ) : Serializable
}
