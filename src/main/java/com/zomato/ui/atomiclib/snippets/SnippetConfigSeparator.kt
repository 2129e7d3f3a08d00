package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A separator as the server sends it: its kind and spacing ("config"), its colours, and an
 * optional title shown in the line.
 */
class SnippetConfigSeparator(
    config: SnippetConfigSeparatorType? = null,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
    @Expose @SerializedName("color") var colorData: ColorData? = null,
    @Expose @SerializedName("title") var title: TextData? = null,
    @Expose @SerializedName("gradient") var gradient: GradientColorData? = null,
    @Expose @SerializedName("triangle_data") var triangleData: Any? = null,
    @Expose @SerializedName("data") var data: Any? = null,
    @Expose @SerializedName("id") var id: String? = null
) : Serializable {
    @Expose
    @SerializedName("config")
    var snippetConfigSeparatorType: SnippetConfigSeparatorType? = config
}
