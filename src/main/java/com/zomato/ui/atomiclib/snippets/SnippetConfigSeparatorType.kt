/*
 * Gson fills this separator kind from a separator's "config" object and the list shows it as an
 * item. The spacing and color constructor parameters only seed properties. Spacing is @Transient,
 * so neither Java serialization nor Gson's default settings carry it.
 */
package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import java.io.Serializable

/**
 * A separator line as a list item: its kind ("line", "line_medium", "dashed", "thick"), its
 * spacing and colours.
 */
class SnippetConfigSeparatorType(
    @Expose @SerializedName("type") var type: String? = null,
    spacing: SpacingConfiguration? = null,
    color: ColorData? = null,
    @Expose @SerializedName("gradient") var gradient: GradientColorData? = null
) : UniversalRvData, SpacingConfigurationHolder, Serializable {
    /**
     * The constructor's color only sets the first value; JSON "color" replaces it.
     */
    @Expose
    @SerializedName("color")
    var colorData: ColorData? = color

    @Expose
    @SerializedName("bg_color")
    var bgColor: ColorData? = null

    /**
     * Spacing comes only from code, never from JSON.
     */
    @Transient
    override var spacingConfiguration: SpacingConfiguration? = spacing

    var triangleData: Any? = null
    var data: Any? = null
    var id: String? = null
}
