package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZCarouselGalleryRvData(
    @Expose @SerializedName("should_auto_scroll") var shouldAutoScroll: Boolean? = null,
    @Expose @SerializedName("is_grid_item") var isGridItem: Boolean? = null,
    @Expose @SerializedName("items") val items: List<Any?>? = null,
    @Expose @SerializedName("continuous_scroll") val continuousScroll: Any? = null,
    @Expose @SerializedName("item_spacing") val itemSpacing: Any? = null,
    @Expose @SerializedName("indicator_position") val indicatorPosition: Int? = null,
    @Expose @SerializedName("show_indicator_background") val showIndicatorBackground: Boolean? = null,
    @Expose @SerializedName("pager_padding_start") val pagerPaddingStart: Any? = null,
    @Expose @SerializedName("pager_padding_end") val pagerPaddingEnd: Any? = null,
    @Expose @SerializedName("selected_index") val selectedIndex: Int? = null,
    @Expose @SerializedName("show_pager") val showPager: Boolean? = null,
    @Expose @SerializedName("auto_scroll") val autoScroll: Any? = null,
    @Expose @SerializedName("loop_items") val loopItems: List<Any?>? = null,
    @Expose @SerializedName("slide_interval") val slideInterval: Any? = null,
    @Expose @SerializedName("reverse_interval") val reverseInterval: Any? = null,
    @Expose @SerializedName("scroll_offset") val scrollOffset: Float? = null,
    @Expose @SerializedName("scroll_step") val scrollStep: Any? = null,
    @Expose @SerializedName("show_counter") val showCounter: Boolean? = null,
    @Expose @SerializedName("first_position") val firstPosition: Int? = null,
    @Expose @SerializedName("type19_style") val type19StyleData: Any? = null,
    @Expose @SerializedName("bottom_right_tag") val bottomRightTag: TagData? = null,
    @Expose @SerializedName("scroll_with_item_height") val scrollWithItemHeight: Int? = null,
    @Expose @SerializedName("initial_auto_scroll_delay") val initialAutoScrollDelay: Any? = null,
    @Expose @SerializedName("auto_scroll_duration") val autoScrollDuration: Int? = null,
    @Expose @SerializedName("is_full_width") var isFullWidth: Boolean? = null,
    @Expose @SerializedName("start_padding") val startPadding: Any? = null,
    @Expose @SerializedName("end_padding") val endPadding: Any? = null,
    @Expose @SerializedName("current_selected_page") val currentSelectedPage: Any? = null,
    @Expose @SerializedName("is_infinite_scroll") var isInfiniteScroll: Boolean? = null,
    @Expose @SerializedName("is_swipe_enabled") var isSwipeEnabled: Boolean? = null,
    @Expose @SerializedName("auto_scroll_delay") val autoScrollDelay: Any? = null,
    @Expose @SerializedName("auto_scroll_interval") val autoScrollInterval: Any? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("side_padding") val sidePadding: Any? = null,
    @Expose @SerializedName("gradient_color_overlay") val gradientColorOverlay: GradientColorData? = null,
    @Expose @SerializedName("retained_position_id") val retainedPositionId: String? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("padding_config") val paddingConfig: Any? = null,
    @Expose @SerializedName("update_item_id") val updateItemId: String? = null,
    @Expose @SerializedName("should_stop_on_extremes") var shouldStopOnExtremes: Boolean? = null
) : BaseSnippetData(), UniversalRvData
