package com.zomato.ui.lib.organisms.snippets.promo.cards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class PromoCardData(
    @Expose @SerializedName("voucher") val voucher: VoucherData? = null
) : BaseSnippetData(), UniversalRvData {
    data class VoucherData(
        @Expose @SerializedName("voucher_code") val voucherCode: Any? = null
    ) : Serializable
}
