/*
 * A Gson model for a type 43 image-text snippet. Each field is read from the JSON key named in its
 * annotation, and a missing key leaves the field null. The title, subtitle and click actions
 * override interface properties, so generic holders and click handlers can read them without
 * knowing this type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type43

import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.interfaces.SubtitleDataHolder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * The two images stay separate: the view draws bgImageData in its main image and topImageData in
 * its secondary image. A bg_gradient, when present, becomes the frame's background.
 */
data class V2ImageTextSnippetDataType43(
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
    @SerializedName("bg_image") @Expose val bgImageData: ImageData? = null,
    @SerializedName("image") @Expose val topImageData: ImageData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("bg_gradient") @Expose val bgGradientData: GradientColorData? = null
) : InteractiveBaseSnippetData(), ClickActionProvider, UniversalRvData, RvItemHelper, TitleDataHolder, SubtitleDataHolder
