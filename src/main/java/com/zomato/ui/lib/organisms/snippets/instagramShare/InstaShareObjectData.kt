package com.zomato.ui.lib.organisms.snippets.instagramShare

import com.zomato.ui.atomiclib.data.interfaces.Subtitle2Holder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataHolder
import com.zomato.ui.atomiclib.data.interfaces.SubtitleDataHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

/**
 * Gson-mapped payload for InstaShareView, in which every field may be null. bgImage, headerImage
 * and stickerImage are the only fields outside the holder interfaces, so code reading through those
 * interfaces cannot reach them.
 */
data class InstaShareObjectData(
    @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("header_image") val headerImage: ImageData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("sticker_image") val stickerImage: ImageData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") override val subtitle2Data: TextData? = null
) : BaseSnippetData(),
    TitleDataHolder,
    SubtitleDataHolder,
    ImageDataHolder,
    Subtitle2Holder
