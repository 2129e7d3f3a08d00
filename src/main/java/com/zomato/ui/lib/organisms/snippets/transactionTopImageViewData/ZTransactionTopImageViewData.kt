/*
 * Holds a transaction header read from JSON by Gson: an image with an optional width, a title, two
 * subtitles, a bottom button and a layout config.
 */
package com.zomato.ui.lib.organisms.snippets.transactionTopImageViewData

import android.view.Gravity
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * gravity holds an android.view.Gravity value and is CENTER unless set. Every other field is
 * nullable and defaults to null.
 */
data class ZTransactionTopImageViewData(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("image_width") val imageWidth: Int? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("gravity") val gravity: Int = Gravity.CENTER,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("bottom_button") val bottomButtonData: ButtonData? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null
) : BaseSnippetData(), UniversalRvData
