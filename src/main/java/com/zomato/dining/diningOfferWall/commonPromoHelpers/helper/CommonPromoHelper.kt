package com.zomato.dining.diningOfferWall.commonPromoHelpers.helper

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel

/**
 * Applies promo codes for the dining pages: whether a code is being applied, the promo picked
 * (with the payment instrument its payment handshake chose), and a screen the handshake must open
 * for a result.
 */
class CommonPromoHelper {

    val selectedPromo = MutableLiveData<CommonSelectedPromoModel?>()
    val intentResult = MutableLiveData<Pair<Intent, Int>>()
    val isApplyingPromo = MutableLiveData<Boolean?>()

    /** [promoCode] (typed in, or picked from the list) is being applied while [isLoading]. */
    fun updatePromoState(promoCode: String, isTypedPromo: Boolean, isLoading: Boolean) {
        isApplyingPromo.value = isLoading
    }
}
