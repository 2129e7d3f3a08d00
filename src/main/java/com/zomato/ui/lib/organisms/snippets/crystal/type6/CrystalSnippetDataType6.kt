package com.zomato.ui.lib.organisms.snippets.crystal.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Crystal type 6: a header line with an image on its left and a tap action; other cards (the
 * audio instruction header) extend it with their own lines.
 */
open class CrystalSnippetDataType6(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("highlight_config") val highlightConfigData: HighlightConfigData? = null
) : BaseSnippetData(), UniversalRvData
