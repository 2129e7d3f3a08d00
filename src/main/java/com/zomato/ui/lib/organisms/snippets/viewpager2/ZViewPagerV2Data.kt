package com.zomato.ui.lib.organisms.snippets.viewpager2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A pager of pages (billboards): its items, the page shown (currentPosition, counted across the
 * wrap-around when infinite), and its auto scroll: whether on, how often (ms) and whether smooth;
 * a carousel's pager also says whether it shows its indicator inline, its corner radius and
 * whether its images keep their own sizes.
 */
data class ZViewPagerV2Data(
    @Expose @SerializedName("items") val items: List<UniversalRvData>? = null,
    @Expose @SerializedName("enable_auto_scroll") var enableAutoScroll: Boolean = false,
    @Expose @SerializedName("auto_scroll_duration") val autoScrollDuration: Int? = null,
    @Expose @SerializedName("enable_smooth_scroll") val enableSmoothScroll: Boolean? = null,
    @Expose @SerializedName("is_infinite") val isInfinite: Boolean? = null,
    @Expose @SerializedName("default_background_color") val defaultBackgroundColorData: ColorData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    var currentPosition: Int = 0,
    var isPageVisible: Boolean? = null,
    val showInlineIndicator: Boolean? = null,
    val cornerRadius: Int? = null,
    val ignoreImageConstraints: Boolean? = null
) : BaseSnippetData(), UniversalRvData
