/*
 * The payload of an animation state: the centre container content, a cancel-order duration and an
 * overlay animation, all optional and read from snake_case JSON keys.
 */
package payments.zomato.paymentkit.premiumcheckout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import java.io.Serializable

data class PremiumCheckoutAnimationStateData(
        @Expose
        @SerializedName("center_container")
        val centerContainerData: AnimationStateDataContainer? = null,

        @Expose
        @SerializedName("cancel_order_duration")
        var cancelDuration: Int? = null,

        @Expose
        @SerializedName("overlay_animation")
        val overlayAnimationData: AnimationData? = null
) : Serializable
