package com.zomato.ui.lib.organisms.snippets.crystal.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Crystal type 6: a header line with an image; other cards extend it with their own lines. */
open class CrystalSnippetDataType6(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("highlight_config") val highlightConfigData: HighlightConfigData? = null
) : BaseSnippetData(), UniversalRvData
