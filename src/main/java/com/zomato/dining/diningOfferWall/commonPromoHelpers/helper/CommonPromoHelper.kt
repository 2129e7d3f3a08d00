package com.zomato.dining.diningOfferWall.commonPromoHelpers.helper

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.init.providers.UiLibHost

/**
 * Applies promo codes for the dining pages: whether a code is being applied, the promo picked
 * (with the payment instrument its payment handshake chose), and a screen the handshake must open
 * for a result.
 */
class CommonPromoHelper {

    val selectedPromo = MutableLiveData<CommonSelectedPromoModel?>()
    val intentResult = MutableLiveData<Pair<Intent, Int>>()
    val isApplyingPromo = MutableLiveData<Boolean?>()

    /** The page the promos are applied for (its service, post body and payment method). */
    var promoInitModel: DiningPromoInitModel? = null

    /** A code the page applies: it is the promo picked. */
    fun applyPromoCode(promoCode: String?) {
        if (promoCode.isNullOrEmpty()) return
        isApplyingPromo.postValue(true)
        selectedPromo.postValue(CommonSelectedPromoModel(promoCode))
        isApplyingPromo.postValue(false)
    }

    /** Another promo action of the page runs as the app runs a tapped action. */
    fun handleActionItem(context: Context?, actionItemData: ActionItemData?, promoCode: String, isTypedPromo: Boolean, isLoading: Boolean) {
        if (context != null) UiLibHost.provider?.interpretAction(context, actionItemData)
    }

    /** [promoCode] (typed in, or picked from the list) is being applied while [isLoading]. */
    fun updatePromoState(promoCode: String, isTypedPromo: Boolean, isLoading: Boolean) {
        isApplyingPromo.value = isLoading
    }
}
