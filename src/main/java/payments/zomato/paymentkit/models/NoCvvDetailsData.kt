package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The screen shown while a saved card pays without its CVV: an animation, a title and a subtitle.
 */
class NoCvvDetailsData(
    @Expose @SerializedName("animation") val animationData: AnimationData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
) : Serializable
