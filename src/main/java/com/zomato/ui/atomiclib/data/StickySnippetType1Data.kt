package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The sticky header row of a page: the list pins the first item of this type while it scrolls. Its
 * band shows one or two containers side by side, each an image with a title and subtitle.
 */
class StickySnippetType1Data(
    @Expose @SerializedName("container1") val container1: Container? = null,
    @Expose @SerializedName("container2") val container2: Container? = null
) : BaseSnippetData(), UniversalRvData {

    class Container(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null
    ) : Serializable
}
