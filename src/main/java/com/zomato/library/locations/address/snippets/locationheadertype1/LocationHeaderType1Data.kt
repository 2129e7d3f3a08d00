/*
 * Holds the data for a location header row in a recycler list: a title and a background colour
 * read from JSON under "title" and "bg_color", plus corner radii and spacing. It implements the
 * holder interfaces through which shared list code reads colour, spacing, title and radii.
 */
package com.zomato.library.locations.address.snippets.locationheadertype1

import com.google.gson.annotations.Expose
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class LocationHeaderType1Data(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,

    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,

    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    override val spacingConfiguration: SpacingConfiguration? = null,
) : UniversalRvData,
    ColorDataHolder, SpacingConfigurationHolder, TitleDataHolder, BaseSnippetData(), CornerRadiusData2
