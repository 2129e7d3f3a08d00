/*
 * Holds the type 13 snippet as parsed by Gson: an id, image, title, subtitle and right button,
 * plus a gradient, a tag, a separator and a decoration flag, with its click action coming from
 * ClickActionProvider.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * shouldUseDecoration is a nullable Boolean, so an absent key (null) stays distinct from an
 * explicit false. id is part of equals and hashCode like every constructor field, so two snippets
 * that differ only in id are unequal.
 */
data class V2ImageTextSnippetDataType13(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("gradient_color") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null,
    @Expose @SerializedName("separator") val separatorData: SnippetConfigSeparator? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("should_use_decoration") val shouldUseDecoration: Boolean? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider
