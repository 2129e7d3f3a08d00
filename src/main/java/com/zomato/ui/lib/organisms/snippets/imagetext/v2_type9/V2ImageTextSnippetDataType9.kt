/*
 * Holds the type 9 snippet as parsed by Gson, each key optional, and is what
 * V2ImageTextSnippetType9View binds. It adds a bottom button and a bottom container to the common
 * image, title, subtitle and click action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * showLoader is declared in the body, so it is left out of the data class's equals, hashCode, copy
 * and toString. Being transient, it is also skipped by Java serialization and by Gson's default
 * settings, so a parsed or copied instance starts false.
 */
data class V2ImageTextSnippetDataType9(
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** Set while the tapped snippet's action runs; a second tap is dropped meanwhile. */
    @Transient var showLoader: Boolean = false

    data class BottomContainerData(
        @Expose @SerializedName("button1") val button1Data: ButtonData? = null,
        @Expose @SerializedName("button2") val button2Data: ButtonData? = null
    ) : Serializable
}
