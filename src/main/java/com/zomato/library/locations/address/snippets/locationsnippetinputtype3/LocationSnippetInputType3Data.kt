/*
 * Holds the server-sent data for an address input snippet: a title, error text, an optional bottom
 * text field and a list of selectable tags, read by Gson through the @SerializedName keys.
 * bottomRadius, topRadius, spacingConfiguration and notifyTextChanges have no @Expose or
 * @SerializedName, so they are set in code rather than from JSON. bottomTextField, selectedValue
 * and bgColor are mutable; the other parsed fields are fixed after parsing.
 */
package com.zomato.library.locations.address.snippets.locationsnippetinputtype3

import com.google.gson.annotations.Expose
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.TextFieldData
import java.io.Serializable

/**
 * bgColor, the two radii and spacingConfiguration override members of the implemented interfaces;
 * notifyTextChanges is the only field that defaults to true instead of null.
 */
data class LocationSnippetInputType3Data(

    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("is_optional")
    val isOptional: Boolean? = null,

    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,

    @Expose
    @SerializedName("error_text")
    val errorText: TextData? = null,

    @Expose
    @SerializedName("bottom_textfield")
    var bottomTextField: TextFieldData? = null,

    @Expose
    @SerializedName("tags")
    val tags: List<LocationTagData>? = null,

    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,

    @Expose
    @SerializedName("selected_value")
    var selectedValue: String? = null,

    override var bottomRadius: Float? = null,

    override var topRadius: Float? = null,

    override val spacingConfiguration: SpacingConfiguration? = null,

    var notifyTextChanges: Boolean? = true


) : BaseSnippetData(), UniversalRvData, ColorDataHolder,
    SpacingConfigurationHolder, CornerRadiusData2 {

    /**
     * One selectable tag: an icon and title for display plus a plain string value, the same type
     * as selectedValue; it is Serializable like the parent data.
     */
    data class LocationTagData(

        @Expose
        @SerializedName("icon")
        val iconData: IconData? = null,

        @Expose
        @SerializedName("title")
        val titleData: TextData? = null,

        @Expose
        @SerializedName("value")
        val value: String? = null

    ) : Serializable
}
