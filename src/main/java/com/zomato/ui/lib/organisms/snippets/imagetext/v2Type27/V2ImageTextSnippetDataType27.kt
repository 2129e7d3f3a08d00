/*
 * Holds the JSON form of a v2 type 27 snippet. ImageTextSnippetV2Type27 draws it, and
 * ZV2ImageTextSnippetDataType27.from copies the fields the two classes share.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * dummyTags and dummySubtitle5 are var, so code can reassign them after Gson has parsed the item.
 * The other fields are fixed once the object is built. A key absent from the JSON leaves its field
 * at the null default.
 */
data class V2ImageTextSnippetDataType27(
    @Expose @SerializedName("tags") val tags: List<TagData>? = null,
    @Expose @SerializedName("subtitle5") val subtitle5Data: TextData? = null,
    @Expose @SerializedName("dummy_tags") var dummyTags: List<TagData>? = null,
    @Expose @SerializedName("dummy_subtitle5") var dummySubtitle5: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
