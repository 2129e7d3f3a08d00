/*
 * Gson data for the retry sheet's checkout button, reached through RetrySheetBottomContainer's
 * checkoutButton and turned into the cart button's data by
 * RetryV2ViewModel.toGenericCartButtonData. Every field is nullable with a null default, so a key
 * missing from the JSON leaves that field null. All three classes are Serializable, so the whole
 * container can be serialized along with the sheet's data.
 */
package payments.zomato.paymentkit.retryv2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * The retry sheet's cart button: the picked method on the left (tap: change it), the pay button on
 * the right.
 */
data class CheckoutButtonData(
    @Expose @SerializedName("left_button") val leftButtonData: LeftButtonData? = null,
    @Expose @SerializedName("right_button") val rightButtonData: RightButtonData? = null
) : Serializable {

    /**
     * The left half carries its own click action and, through BaseTrackingData, its own tracking
     * data, separate from the right half's.
     */
    data class LeftButtonData(
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("left_subtitle1") val leftSubtitle1: TextData? = null,
        @Expose @SerializedName("left_subtitle2") val leftSubtitle2: TextData? = null,
        @Expose @SerializedName("right_subtitle2") val rightSubtitle2: TextData? = null,
        @Expose @SerializedName("right_subtitle2_color") val rightSubtitle2Color: String? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : BaseTrackingData(), Serializable

    /**
     * The pay half: a title and subtitle on its left, a title on its right, and the click action
     * it runs.
     */
    data class RightButtonData(
        @Expose @SerializedName("left_title") val leftTitle: TextData? = null,
        @Expose @SerializedName("left_subtitle") val leftSubtitle: TextData? = null,
        @Expose @SerializedName("right_title") val rightTitle: TextData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : BaseTrackingData(), Serializable
}
