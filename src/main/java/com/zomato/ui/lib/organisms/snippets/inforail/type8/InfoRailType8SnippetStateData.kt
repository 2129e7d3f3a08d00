package com.zomato.ui.lib.organisms.snippets.inforail.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.data.TimerData

/**
 * What an info rail type 8 shows in one state: title, subtitle, the two pictures to choose from,
 * the looks of a chosen and an unchosen picture (imageStates), a timer and the bottom strip.
 */
data class InfoRailType8SnippetStateData(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subTitleData: TextData? = null,
    @Expose @SerializedName("image_centric_text") val imageCentricText: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("animation") val animationData: AnimationData? = null,
    @Expose @SerializedName("timer") val timerData: TimerData? = null,
    @Expose @SerializedName("left_container") val leftInforRailTyppe8ImageContainer: InforRailTyppe8ImageContainer? = null,
    @Expose @SerializedName("right_container") val rightInforRailTyppe8ImageContainer: InforRailTyppe8ImageContainer? = null,
    @Expose @SerializedName("image_states") val imageStates: ArrayList<ImageState>? = null,
    @Expose @SerializedName("bottom_container") val infoRailType8BottomContainer: InfoRailType8BottomContainer? = null,
    @Transient var isLottiePlayed: Boolean = false
) : BaseSnippetData()
