/*
 * Describes one snippet entry: a left container typed as video snippet data, a right container
 * typed as background layout data, plus a background color, stack color, gradient and corner
 * radius. Each field is read from the JSON key in its @SerializedName. Every field defaults to
 * null, so a key missing from the payload leaves that field null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType4Data
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4

/**
 * Implements ColorDataHolder by overriding bgColor. bgColor, stackColor and cornerRadius are var,
 * so they can be reassigned after parsing.
 */
data class V3ImageTextSnippetDataType10(

    @Expose
    @SerializedName("left_container")
    val leftContainer: VideoSnippetDataType4? = null,

    @Expose
    @SerializedName("right_container")
    val rightContainerData: BGLayoutType4Data? = null,

    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,

    @Expose
    @SerializedName("stack_color")
    var stackColor: ColorData? = null,

    @Expose
    @SerializedName("gradient")
    val gradientColorData: GradientColorData? = null,

    @Expose
    @SerializedName("corner_radius")
    var cornerRadius: Int? = null

): BaseSnippetData(), RvItemHelper, UniversalRvData, ColorDataHolder,
    LifecycleStateListenerData
