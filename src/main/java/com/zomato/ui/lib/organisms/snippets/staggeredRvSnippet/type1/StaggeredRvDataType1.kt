/*
 * Gson model of a staggered list snippet. It holds the items to lay out, grid and scroll settings,
 * a background colour, and an image, title, subtitle and click action. The items are typed Any?,
 * so whoever consumes them must check each one's type.
 */
package com.zomato.ui.lib.organisms.snippets.staggeredRvSnippet.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Nothing is range-checked here. span_count, scroll_to_pos, initial_scroll_position,
 * scroll_speed_ratio and max_scroll_offset arrive exactly as parsed, including zero or negative
 * values, and are null when absent.
 */
data class StaggeredRvDataType1(
    @Expose @SerializedName("list_items") val listItems: List<Any?>? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("scroll_to_pos") val scrollToPos: Int? = null,
    @Expose @SerializedName("span_count") val spanCount: Int? = null,
    @Expose @SerializedName("scroll_speed_ratio") val scrollSpeedRatio: Float? = null,
    @Expose @SerializedName("max_scroll_offset") val maxScrollOffset: Float? = null,
    @Expose @SerializedName("initial_scroll_position") val initialScrollPosition: Int? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
