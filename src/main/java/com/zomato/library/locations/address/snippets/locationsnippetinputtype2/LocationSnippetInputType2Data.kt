/*
 * Holds a snippet parsed by Gson from keys such as left_icon, title, right_button, is_expanded,
 * expand_container and bg_color, with a nested list of form fields shown when expanded. The fields
 * without @SerializedName carry client-side state, corner radii and spacing that are set in code
 * rather than read from those keys. isExpanded and bgColor are var, so the snippet's state can
 * change after parsing.
 */
package com.zomato.library.locations.address.snippets.locationsnippetinputtype2

import com.google.gson.annotations.Expose
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormField
import java.io.Serializable

data class LocationSnippetInputType2Data(

    @SerializedName("left_icon")
    @Expose
    val leftIcon: IconData? = null,

    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,

    @SerializedName("right_button")
    @Expose
    val rightButtonData: ButtonData? = null,

    @SerializedName("is_expanded")
    @Expose
    var isExpanded: Boolean? = null,

    @SerializedName("expand_container")
    @Expose
    val expandContainer: ExpandedContainer? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    var shouldNotifyTextChanged: Boolean = true,

    override var bottomRadius: Float? = null,

    override var topRadius: Float? = null,

    override val spacingConfiguration: SpacingConfiguration? = null,

    ) : BaseSnippetData(), UniversalRvData, ColorDataHolder,
    SpacingConfigurationHolder, CornerRadiusData2 {

    /**
     * This is Serializable so it can travel on its own. showErrorTextForIds has no JSON mapping
     * and stays null until code assigns it.
     */
    data class ExpandedContainer(
        @SerializedName("input_fields")
        @Expose
        val inputFields: List<FormField>? = null,

        var showErrorTextForIds: List<String>? = null
    ) : Serializable
}
