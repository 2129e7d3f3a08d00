package com.zomato.ui.lib.organisms.snippets.rescards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ResCardDefaultConfigData(
    @Expose @SerializedName("image_dimension") val imageDimension: ImageData? = null
) : BaseSnippetData(), UniversalRvData
