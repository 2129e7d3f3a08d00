/*
 * Holds the server's JSON for an image text v2 type 52 card. Gson maps each field by its
 * @SerializedName key. Every field is nullable and defaults to null, so a key the payload leaves
 * out stays null, and readers must handle that.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type52

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * tags and new_tag_list both parse to List<TagData> from separate keys. clickAction overrides the
 * ClickActionProvider property, so code that asks any provider for its action finds this one.
 */
data class V2ImageTextSnippetDataType52(
    @Expose @SerializedName("total_container_height") val totalContainerHeight: Int? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("description") val descriptionData: TextData? = null,
    @Expose @SerializedName("description_line_count") val descriptionLineCount: Int? = null,
    @Expose @SerializedName("rating") val ratingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("tags") val tags: List<TagData>? = null,
    @Expose @SerializedName("new_tag_list") val newTagList: List<TagData>? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("images") val images: List<ImageData>? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
