/*
 * Holds the sticky bottom block of a sheet or dialog as parsed by Gson. Each field is mapped by
 * its @SerializedName key, and @Expose marks it for Gson setups that include only exposed fields.
 * Every field has a null default, so a key missing from the JSON leaves its field null and the
 * view showing this block has to treat each part as optional.
 */
package com.zomato.android.zcommons.genericsnippetslist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * What sticks to the bottom of a sheet or dialog: a title and subtitle between two separators, an
 * info container and up to two buttons.
 */
class BottomStickySnippetData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("separator") val separator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("separator2") val separator2: SnippetConfigSeparator? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainer? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("bottom_button2") val bottomButton2: ButtonData? = null,
) : BaseTrackingData() {

    /**
     * The nested container is Serializable on its own, so it can be handed on in bundles or
     * intents separately from the outer block.
     */
    class BottomContainer(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("start_image") val startImage: ImageData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    ) : Serializable
}
