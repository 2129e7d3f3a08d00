/*
 * Carries one type-3 snippet: an image, a top image, a tag, a title, a subtitle, an optional text,
 * a click action, a background colour, two minimum line counts, layout flags and a horizontal
 * list, each read by Gson from its @SerializedName key.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * titleMinLines and subtitleMinLines default to Int.MIN_VALUE, not null. A missing key leaves that
 * value in place, so a reader must check for it before using the field as a line count. The three
 * Boolean flags are nullable vars and can be null, false or true. Because horizontalListItems is
 * List<Any?>, Gson fills it with untyped values such as maps, strings and numbers rather than a
 * snippet type.
 */
data class ImageTextSnippetDataType3(
    @Expose @SerializedName("subtitle_min_lines") var subtitleMinLines: Int = Int.MIN_VALUE,
    @Expose @SerializedName("title_min_lines") var titleMinLines: Int = Int.MIN_VALUE,
    @Expose @SerializedName("optional_text") val optionalTextData: TextData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("should_hide_shadow") var shouldHideShadow: Boolean? = null,
    @Expose @SerializedName("top_image") val topImageData: ImageData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("is_grid_item") var isGridItem: Boolean? = null,
    @Expose @SerializedName("is_first_row_item") var isFirstRowItem: Boolean? = null,
    @Expose @SerializedName("horizontal_list_items") val horizontalListItems: List<Any?>? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
