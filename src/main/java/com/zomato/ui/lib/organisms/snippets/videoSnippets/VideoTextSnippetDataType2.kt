/*
 * Describes a video snippet with a title, a description, a button, media read from "media" and
 * restaurant data. Spacing and background colour have no JSON annotations and are mutable, so they
 * are set through the SpacingConfigurationHolder and ColorDataHolder interfaces.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.video.NetworkVideoData

/**
 * Not a data class, so copy and the generated equals do not exist, unlike the neighbouring snippet
 * types.
 */
class VideoTextSnippetDataType2(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("description")
    @Expose
    val description: TextData? = null,
    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,
    @SerializedName("media")
    @Expose
    val video: NetworkVideoData? = null,
    @SerializedName("restaurant")
    @Expose
    val restaurant: VideoRestaurantData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var bgColor: ColorData? = null
): BaseSnippetData(), UniversalRvData, SpacingConfigurationHolder, ColorDataHolder {
    /**
     * Always returns true, whatever the contents, so click tracking is turned off for every
     * instance.
     */
    override fun disableClickTracking(): Boolean {
        return true
    }

    /**
     * Always returns true, so impression tracking is turned off for every instance.
     */
    override fun disableImpressionTracking(): Boolean {
        return true
    }
}
