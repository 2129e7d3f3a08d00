/*
 * Gson model of one bottom row of a cart delivery instruction, listed in
 * CartDeliveryInstructionData.bottomItems. A row has a left icon or image, a title, a button and
 * optional media. Media pairs a type string with AudioMediaData, and only audio data is typed
 * here.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.media.AudioMediaData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Each field may be absent and then stays null.
 */
data class BottomItemData(
    @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
    @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("media") val media: Media? = null
) : BaseSnippetData(), UniversalRvData {
    /** A row's media: its type ("audio") and its data (AudioMediaData for audio). */
    data class Media(
        @Expose @SerializedName("type") val type: String? = null,
        @Expose @SerializedName("data") val mediaData: AudioMediaData? = null
    ) : java.io.Serializable
}
