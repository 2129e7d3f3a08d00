/*
 * Promo card content parsed from JSON: a voucher holding its code, an image, title, subtitle,
 * apply button, an is-applied flag and a click action. PromoCardView3 binds it, and its
 * applyPayload writes isApplied back into the bound instance.
 */
package com.zomato.ui.lib.organisms.snippets.promo.cards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A promo card: its voucher, image, title and subtitle, and the button that applies it. isApplied
 * follows what the page reports after an apply.
 */
data class PromoCardData(
    @Expose @SerializedName("voucher") val voucher: VoucherData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("is_applied") var isApplied: Boolean? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData {
    /**
     * A separate Serializable holder, so the code nests under the voucher key. voucherCode is null
     * when that key is absent.
     */
    data class VoucherData(
        @Expose @SerializedName("voucher_code") val voucherCode: String? = null
    ) : Serializable
}
