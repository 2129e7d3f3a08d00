package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatuikit.data.ZiaLabelText
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A "stepper_v2" option: the item's labels, price, image and tag, and the stepper action whose
 * content ([StepperActionContent]) holds the count and its limits. JSON keys a guess.
 */
data class StepperV2Data(
    @SerializedName("labels") @Expose val labels: List<ZiaLabelText>? = null,
    @SerializedName("price") @Expose val price: TextData? = null,
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("tag") @Expose val tag: TagData? = null,
    @SerializedName("action") @Expose val action: ChatBaseAction? = null,
) : Serializable
