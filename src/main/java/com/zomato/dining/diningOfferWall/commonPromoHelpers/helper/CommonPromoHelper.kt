package com.zomato.dining.diningOfferWall.commonPromoHelpers.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.baseClasses.ActivityResult
import com.zomato.cartkit.promos.FetchPaymentInfoActionData
import com.zomato.cartkit.promos.PaymentHandshakeActionData
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.PromoPaymentConfig
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.TriggerPaymentHandshakeFlowRequest
import com.zomato.dining.diningOfferWall.commonPromoHelpers.repo.CommonPromoRepo
import com.zomato.dining.diningOfferWall.commonPromoHelpers.repo.CommonPromoRepoImpl
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.ApplyPromoCodeActionData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import payments.zomato.paymentkit.functionalityfactory.implementations.PromoBasedPaymentMethodHandlerImpl
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest

/**
 * Applies promo codes for the dining pages: whether a code is being applied, the promo picked
 * (with the payment instrument its payment handshake chose), and a screen the handshake must open
 * for a result. A code is checked with the server (its promo payment info) for the caller's
 * payment details; a refused one gives the server's message as the error text.
 */
class CommonPromoHelper {

    val selectedPromo = MutableLiveData<CommonSelectedPromoModel?>()
    val intentResult = MutableLiveData<Pair<Intent, Int>>()
    val isApplyingPromo = MutableLiveData<Boolean?>()
    val errorText = MutableLiveData<String?>()
    /** A promo card's apply state (applied or not) for its voucher code. */
    val promoApplyStatus = MutableLiveData<Pair<Boolean?, String?>>()
    val paymentHandshakeRequest = MutableLiveData<TriggerPaymentHandshakeFlowRequest>()

    /** The caller's service and payment details that a code is checked for. */
    var promoInitModel: DiningPromoInitModel? = null

    /** The server check runs for a caller that names its payment details. */
    val promoPaymentConfig: PromoPaymentConfig?
        get() = promoInitModel?.paymentDetails?.let { PromoPaymentConfig(enabled = true) }

    val promoRepository: Lazy<CommonPromoRepo> = lazy { CommonPromoRepoImpl(PromoFetcherInitializer(), promoInitModel) }

    private val scope = MainScope()
    private var pendingHandshake: TriggerPaymentHandshakeFlowRequest? = null

    /** [promoCode] (typed in, or picked from the list) is being applied while [isLoading]. */
    fun updatePromoState(promoCode: String, isTypedPromo: Boolean, isLoading: Boolean) {
        isApplyingPromo.value = isLoading
    }

    /** Applies a code typed in; an empty one is not sent. */
    fun applyPromoCode(promoCode: String?) {
        if (promoCode.isNullOrBlank()) return
        scope.launch(CoroutineErrorHandler(CoroutineExceptionHandler)) {
            triggerFetchPaymentInfoActionDataCall(true, promoCode.trim(), null, null, null, null)
        }
    }

    /** A promo card's action: its code checked with the server, the handshake, or any other action. */
    fun resolveClickAction(context: Context?, item: ActionItemData?, source: String, showPromoList: Boolean, isTypedPromo: Boolean) {
        when (val data = item?.actionData) {
            is FetchPaymentInfoActionData -> scope.launch(CoroutineErrorHandler(CoroutineExceptionHandler)) {
                triggerFetchPaymentInfoActionDataCall(isTypedPromo, data.voucherCode, data.url, data.successActionData, data.failureAction, context)
            }
            is PaymentHandshakeActionData -> startPaymentHandshake(context, item, data.voucherCode ?: "", true, isTypedPromo)
            is ApplyPromoCodeActionData -> applyPromoCode(data.voucherCode)
            else -> DiningClickActionHandler.handleClickAction(item, context)
        }
    }

    /** Asks the page to run the payment handshake for the code with the handshake's SDK data. */
    fun startPaymentHandshake(context: Context?, item: ActionItemData, promoCode: String, isFromPromo: Boolean, isTypedPromo: Boolean) {
        val data = item.actionData as? PaymentHandshakeActionData
        paymentHandshakeRequest.value = TriggerPaymentHandshakeFlowRequest(isTypedPromo, promoCode, data?.paymentSdkData, data?.successActionData)
    }

    /** The payment kit picks a payment method that the promo allows; its outcome comes back through the callback. */
    fun triggerPaymentHandshake(context: Context, request: TriggerPaymentHandshakeFlowRequest) {
        pendingHandshake = request
        val callback = PromoHandshakeCallback(this, request)
        callback.showLoading()
        PromoBasedPaymentMethodHandlerImpl().handlePromoFlow(context, PromoBasedPaymentMethodRequest(request.paymentSdkData), callback, null)
    }

    /** The payment method page the handshake opened: a method picked selects the promo. */
    fun handleActivityResult(result: ActivityResult) {
        val request = pendingHandshake ?: return
        updatePromoState(request.promoCode ?: "", request.isTypedPromo, false)
        if (result.resultCode == Activity.RESULT_OK) {
            selectedPromo.value = CommonSelectedPromoModel(request.promoCode, request.paymentSdkData)
        }
    }
}
