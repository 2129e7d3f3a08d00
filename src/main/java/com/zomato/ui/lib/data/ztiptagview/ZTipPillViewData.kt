package com.zomato.ui.lib.data.ztiptagview

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * One tip pill: its amount text, or a custom-amount card that takes input through textfield,
 * with tags above and below it. customTipAmount and amount follow what the user enters.
 */
data class ZTipPillViewData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("text") var text: String? = null,
    @Expose @SerializedName("amount") var amount: Double? = null,
    @Expose @SerializedName("currency") var currency: String? = null,
    @Expose @SerializedName("is_selected") var isSelected: Boolean? = null,
    @Expose @SerializedName("custom_tip_card") val customTipCard: Boolean? = null,
    @Expose @SerializedName("custom_tip_amount") var customTipAmount: String? = null,
    @Expose @SerializedName("textfield") val textfield: TipTextFieldData? = null,
    @Expose @SerializedName("top_container") val topContainer: ZTipTagContainerData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: ZTipTagContainerData? = null,
    @Expose @SerializedName("suffix_icon") var suffixIconData: IconData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("height") val height: Int? = null,
    @Expose @SerializedName("radius") val tipRadius: Int? = null,
    @Expose @SerializedName("is_markdown") val isMarkdown: Int? = null,
    @Expose @SerializedName("markdown_version") val markDownVersion: Int? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("animation") val tipsAnimation: TipsAnimation? = null,
    var viewindex: Int = 0
) : UniversalRvData, Serializable {

    private var mostTippedAmountValue: Double? = null

    /** The amount most people tip, which the pill view hands on to its data. */
    val mostTippedAmount: Double? get() = mostTippedAmountValue

    fun setMostTippedAmount(amount: Double?) {
        mostTippedAmountValue = amount
    }

    /**
     * The custom amount field: its limits, the button beside it and whether it shows.
     */
    data class TipTextFieldData(
        @Expose @SerializedName("min_tip_limit") val minTipLimit: Int? = null,
        @Expose @SerializedName("max_tip_limit") val maxTipLimit: Int? = null,
        @Expose @SerializedName("min_tip_limit_data") val minTipLimitData: TipLimitData? = null,
        @Expose @SerializedName("max_tip_limit_data") val maxTipLimitData: TipLimitData? = null,
        @Expose @SerializedName("error_text") val errorText: TextData? = null,
        @Expose @SerializedName("max_length") val maxLength: Int? = null,
        @Expose @SerializedName("input_type") val inputType: String? = null,
        @Expose @SerializedName("right_button") val rightButton: TipButtonData? = null,
        var visible: Boolean? = null
    ) : Serializable {
        fun setVisible(visible: Boolean) {
            this.visible = visible
        }
    }

    data class TipLimitData(
        @Expose @SerializedName("amount") val amount: Int? = null,
        @Expose @SerializedName("error_text") val errorText: TextData? = null
    ) : Serializable

    /**
     * The button beside the custom amount: it reads dismissText while the field is empty.
     */
    class TipButtonData(
        @Expose @SerializedName("dismiss_text") val dismissText: String? = null,
        var dismiss: Boolean? = null
    ) : ButtonData() {
        fun setDismiss(dismiss: Boolean) {
            this.dismiss = dismiss
        }
    }

    /**
     * Where the tip animation plays: set on the pill when it is tapped.
     */
    class TipsAnimation(
        @Expose @SerializedName("animation") val animationData: AnimationData? = null
    ) : Serializable {
        @Transient var container: ViewGroup? = null
        @Transient var animatedView: View? = null
        @Transient var startPoint: Point? = null
    }
}
