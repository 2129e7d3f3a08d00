/*
 * Describes one image-and-text snippet: Gson fills most fields from JSON keys such as title,
 * subtitle1, image and bottom_button, and ImageTextSnippetView reads it in setData. Properties
 * without @SerializedName, such as extraData, cardUIData, the radii and spacingConfiguration, have
 * no JSON key of their own. The class implements several interfaces, so click, corner radius,
 * spacing, content config, layout config and list helpers can all read this one object through its
 * overridden properties.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type32

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigProvider
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.CornerRadiusProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.interfaces.ContentConfigData
import com.zomato.ui.atomiclib.utils.rv.interfaces.ContentConfigProvider
import com.zomato.ui.lib.data.interfaces.AddCardPresenter
import com.zomato.ui.lib.data.interfaces.AddCardView
import com.zomato.ui.lib.data.interfaces.CardUIData

class ImageTextSnippetDataType32(
    @SerializedName("title")
    @Expose
    override val titleData: TextData?,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData?,
    @SerializedName("bottom_button")
    @Expose
    val bottomButton: ButtonData?,
    @SerializedName("image")
    @Expose
    override val imageData: ImageData,
    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    var borderColor: ColorData? = null,
    @SerializedName("bottom_right_button")
    @Expose
    var bottomRightButton: ButtonData? = null,
    @SerializedName("corner_radius")
    @Expose
    var cornerRadiusData: Float? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData?,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("right_icon")
    @Expose
    val rightIcon: IconData? = null,
    @SerializedName("content_config")
    @Expose
    override var contentConfigData: ContentConfigData? = null,
    // When true, the subtitle is built as one continuous text together with its prefix and suffix icons
    @Transient
    var buildContinousText: Boolean? = false,
    var extraData: AddCardPresenter? = null,
    override var cardUIData: CardUIData? = null,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var shouldIncludeInSnapshot: Boolean? = null,
    override val layoutConfigData: LayoutConfigData = LayoutConfigData()
) : InteractiveBaseSnippetData(),
    ClickActionProvider,
    RvItemHelper,
    CornerRadiusProvider,
    UniversalRvData,
    AddCardView,
    SpacingConfigurationHolder,
    ContentConfigProvider,
    LayoutConfigProvider
