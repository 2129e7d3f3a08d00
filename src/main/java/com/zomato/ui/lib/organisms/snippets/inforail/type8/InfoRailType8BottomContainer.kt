/*
 * Gson model of the bottom strip an info rail type 8 state carries: a progress bar, left and right
 * texts, a title strip and a button. Each part is optional and Serializable so it can travel
 * inside the state data.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import java.io.Serializable

/** The bottom strip of an info rail type 8: a progress bar, two texts, a title strip and a button. */
data class InfoRailType8BottomContainer(
    @Expose @SerializedName("progress_bar") val progressBar: ProgressBarData? = null,
    @Expose @SerializedName("left_text") val leftTextData: TextData? = null,
    @Expose @SerializedName("right_text") val rightTextData: TextData? = null,
    @Expose @SerializedName("title_container") val infoRailType8TitleContainer: TitleContainer? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null
) : Serializable {
    /**
     * The title strip's text, background colour and separate top and bottom corner radii, which
     * are parsed as plain floats with no unit or default set here.
     */
    data class TitleContainer(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null,
        @Expose @SerializedName("top_radius") val topRadius: Float? = null,
        @Expose @SerializedName("bottom_radius") val bottomRadius: Float? = null
    ) : Serializable
}
