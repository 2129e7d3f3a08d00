/*
 * Holds the content of one location row: optional left and right icons, a title, a click action, a
 * bottom separator and a background colour, each read from the JSON key named in its
 * @SerializedName. bottomRadius, topRadius and spacingConfiguration carry no @Expose or
 * @SerializedName, so code sets them. bgColor and both radii are var, so they can be changed after
 * the object is created. Click tracking is turned off for every instance.
 */
package com.zomato.library.locations.address.snippets.locationsnippettype1

import com.google.gson.annotations.Expose
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class LocationSnippetType1Data (
    @Expose
    @SerializedName("left_icon")
    val leftIcon: IconData? = null,
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("right_icon")
    val rightIcon: IconData? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("bottom_separator")
    val bottomSeparator: SnippetConfigSeparator? = null,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    override val spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), UniversalRvData, ColorDataHolder, SpacingConfigurationHolder,
    TitleDataHolder, CornerRadiusData2 {
    override fun disableClickTracking(): Boolean = true
}
