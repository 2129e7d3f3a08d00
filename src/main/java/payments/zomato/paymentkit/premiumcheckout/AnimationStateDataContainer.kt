/*
 * The centre content of a premium-checkout animation state: a title, two subtitles and an image,
 * each optional and read from its own JSON key. Being a data class, two instances are equal when
 * all four fields match.
 */
package payments.zomato.paymentkit.premiumcheckout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class AnimationStateDataContainer(
        @Expose
        @SerializedName("title")
        val titleData: TextData? = null,

        @Expose
        @SerializedName("subtitle1")
        val subtitle1Data: TextData? = null,

        @Expose
        @SerializedName("subtitle2")
        val subtitle2Data: TextData? = null,

        @Expose
        @SerializedName("image")
        val imageData: ImageData? = null
) : Serializable
