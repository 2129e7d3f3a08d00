/*
 * Holds one location row of the second type, as a Gson model. Fields marked @Expose and
 * @SerializedName map to JSON keys. modelMap, cornerRadius and layoutConfigData have no key and
 * are set in code; the renderer in this package replaces modelMap when delivery instructions
 * change.
 */
package com.zomato.library.locations.address.snippets.locationsnippettype2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Two titles come from the server. The add_state_title key fills titleData, the TitleDataHolder
 * title, and edit_state_title fills editTitleData. bgColor is a var so it can be changed after
 * parsing. modelMap starts as an empty map, never null.
 */
data class LocationSnippetType2Data(

    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("add_state_title")
    override val titleData: TextData? = null,

    @Expose
    @SerializedName("edit_state_title")
    val editTitleData: TextData? = null,

    @Expose
    @SerializedName("left_icon")
    val leftIcon: IconData? = null,

    @Expose
    @SerializedName("subtitle_list")
    val subtitleItemsData: List<SubtitleListItem>? = null,

    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null ,

    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,

    @Expose
    @SerializedName("right_icon")
    val rightIcon: IconData? = null,

    @Expose
    @SerializedName("bottom_separator")
    val bottomSeparator: SnippetConfigSeparator? = null,

    var modelMap: Map<String, String> = emptyMap(),

    var cornerRadius: Float? = null,

    var layoutConfigData: LayoutConfigData? = null,

    override val spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), UniversalRvData, TitleDataHolder, ColorDataHolder, SpacingConfigurationHolder {

    /**
     * One entry of subtitle_list, made of text and an icon. Every field may be null.
     */
    data class SubtitleListItem(
        @Expose
        @SerializedName("id")
        val id: String? = null,

        @Expose
        @SerializedName("title")
        val title: TextData? = null,

        @Expose
        @SerializedName("icon")
        val iconData: IconData? = null
    ) : Serializable

    /**
     * Returns true for every instance, overriding the BaseSnippetData hook.
     */
    override fun disableClickTracking() = true

}
