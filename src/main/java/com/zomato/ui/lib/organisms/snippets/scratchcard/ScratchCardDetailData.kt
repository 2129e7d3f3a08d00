/*
 * Parses the detail of a scratch card: an overlay container, a copy container, the bottom offer
 * and the revealed content.
 */
package com.zomato.ui.lib.organisms.snippets.scratchcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.ScratchCardCopyContainer
import java.io.Serializable

/**
 * overlayContainer and copyContainer are vars, so they can be replaced after parsing;
 * overlayContainer is typed Any, so Gson fills it with a map, list, string, number or boolean as
 * the JSON has it.
 */
data class ScratchCardDetailData(
    @Expose @SerializedName("overlay_container") var overlayContainer: Any? = null,
    @Expose @SerializedName("copy_container") var copyContainer: ScratchCardCopyContainer? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("revealed") val revealedData: RevealedData? = null
) : BaseSnippetData(), UniversalRvData {
    /** The offer under the card: its text, the share line and the share button. */
    data class BottomContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
        @Expose @SerializedName("button") val button: ButtonData? = null
    ) : Serializable

    /**
     * Image, title and subtitle under the "revealed" key; being Serializable, it must keep
     * Serializable field types.
     */
    data class RevealedData(
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
    ) : Serializable
}
