/*
 * Holds the layout settings for a snippet as read from JSON by Gson, with each property bound to
 * its JSON key by @SerializedName. The id is read from "identifier" or, failing that, "id", and it
 * serves as the Identifiable id. Only isExpanded, isCollapsible and visibleCards are var, so they
 * can change after parsing while every other setting stays fixed. Serializable lets an instance be
 * sent through Java serialization.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.data.PagingConfig
import com.zomato.ui.atomiclib.utils.rv.data.SectionDimension
import com.zomato.ui.atomiclib.utils.rv.data.SectionsData
import java.io.Serializable

/**
 * Several parameters have no default, so there is no no-argument constructor; Gson then creates
 * instances without running this constructor, and defaults such as isCollapsible = false or the
 * 0.0 delays apply only to direct Kotlin calls. The property maxScrollOffset is filled from the
 * key "max_horizontal_scroll_speed".
 */
data class LayoutData(
    @Expose
    @SerializedName("snippet_type")
    val snippetType: String?,

    @Expose
    @SerializedName("layout_type")
    val layoutType: String?,

    @Expose
    @SerializedName("max_items")
    val maxItems: Int?,

    @Expose
    @SerializedName("section_count")
    val sectionCount: Int?,

    @Expose
    @SerializedName("should_auto_scroll")
    val shouldAutoScroll: Boolean?,

    @Expose
    @SerializedName("should_show_cross")
    val shouldShowCross: Boolean?,

    @Expose
    @SerializedName("collapsed_count")
    val collapsedCount: Int?,

    @Expose
    @SerializedName("is_expanded")
    var isExpanded: Boolean?,

    @Expose
    @SerializedName("is_collapsible")
    var isCollapsible: Boolean? = false,

    @Expose
    @SerializedName("visible_cards")
    var visibleCards: Float?,

    @Expose
    @SerializedName("horizontal_scroll_speed_ratio")
    val horizontalScrollSpeedRatio: Float?,

    @Expose
    @SerializedName("max_horizontal_scroll_speed")
    val maxScrollOffset: Int?,

    @Expose
    @SerializedName("paging_config")
    val pagingConfig: PagingConfig? = null,

    @Expose
    @SerializedName("initial_auto_scroll_delay")
    val initialAutoScrollDelay: Double? = 0.0,

    @Expose
    @SerializedName("scroll_duration")
    val autoScrollDuration: Double? = 0.0,

    @Expose
    @SerializedName("scroll_to_position")
    val scrollToPosition: Int? = null,

    @Expose
    @SerializedName(value = "identifier", alternate = ["id"])
    override val id: String? = null,

    @Expose
    @SerializedName("should_animate")
    val shouldAnimate: Boolean? = null,

    @Expose
    @SerializedName("sections")
    val sectionsData: List<SectionsData>? = null,

    @Expose
    @SerializedName("section_dimension")
    val sectionDimension: SectionDimension? = null,

    @Expose
    @SerializedName("should_snap_items")
    val shouldSnapItems: Boolean? = null,

    @Expose
    @SerializedName("is_cyclic")
    val isCyclic: Boolean? = null,

    @Expose
    @SerializedName("magnifying_factor")
    val magnifyingFactor: Float? = null,

    @Expose
    @SerializedName("metadata")
    val metadata: MetaData? = null,

    @Expose
    @SerializedName("update_section_count_with_visible_cards")
    val updateSectionCountWithVisibleCards: Boolean? = null,

    @Expose
    @SerializedName("should_show_shadow")
    val shouldShowShadow: Boolean? = null
): Serializable, Identifiable {
    // Passes the first nineteen values positionally, snippetType through sectionsData, and passes
    // null for the last seven: sectionDimension, shouldSnapItems, isCyclic, magnifyingFactor,
    // metadata, updateSectionCountWithVisibleCards and shouldShowShadow. So, unlike the generated
    // copy(), it drops those seven settings. pagingConfig and the sectionsData list are the same
    // objects as in the source, so both instances share them.
    constructor(layoutData: LayoutData): this(
        layoutData.snippetType,
        layoutData.layoutType,
        layoutData.maxItems,
        layoutData.sectionCount,
        layoutData.shouldAutoScroll,
        layoutData.shouldShowCross,
        layoutData.collapsedCount,
        layoutData.isExpanded,
        layoutData.isCollapsible,
        layoutData.visibleCards,
        layoutData.horizontalScrollSpeedRatio,
        layoutData.maxScrollOffset,
        layoutData.pagingConfig,
        layoutData.initialAutoScrollDelay,
        layoutData.autoScrollDuration,
        layoutData.scrollToPosition,
        layoutData.id,
        layoutData.shouldAnimate,
        layoutData.sectionsData,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )
}
