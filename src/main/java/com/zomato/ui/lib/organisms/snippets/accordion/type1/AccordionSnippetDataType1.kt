/*
 * Gson model for accordion type 1: the top class holds the header, timeline content and footer
 * parts defined alongside it, plus card styling such as shadow and corner radius.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import java.io.Serializable

/**
 * Accordion type 1: a header, a timeline that opens and closes under it (isExpanded; null means
 * it cannot be toggled) and a footer line.
 */
data class AccordionSnippetDataType1(
    @Expose @SerializedName("header") val header: Header? = null,
    @Expose @SerializedName("content") val content: Content? = null,
    @Expose @SerializedName("footer") val footer: FooterType2? = null,
    @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null,
    @Expose @SerializedName("should_hide_shadow") val shouldHideShadow: Boolean? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null
) : BaseSnippetData(), UniversalRvData, SpacingConfigurationHolder {
    /**
     * Has no JSON annotations, unlike the constructor fields; as a var it can be assigned after
     * parsing.
     */
    override var spacingConfiguration: SpacingConfiguration? = null
    /**
     * Wraps the timeline steps read from the JSON key content.timeline.
     */
    data class Content(
        @Expose @SerializedName("timeline") val timeline: List<Timeline>? = null
    ) : Serializable
}
