/*
 * Fetches payment info for a promo code and decides the next step: a direct selection, a payment
 * handshake, a configured click action, or an error message. When promo payment is not enabled, it
 * selects the promo at once without fetching. Otherwise it marks the promo as loading and suspends
 * on the repository fetch. Success, error and missing data then clear loading, while a LOADING
 * result keeps it on. Results go to the helper's selectedPromo and errorText holders.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.helper

import android.content.Context
import com.application.zomato.partner.dining.R
import com.zomato.cartkit.promos.PaymentHandshakeActionData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel
import com.zomato.ui.atomiclib.data.action.ActionItemData

internal suspend fun CommonPromoHelper.triggerFetchPaymentInfoActionDataCall(
    isTypedPromo: Boolean,
    promoCode: String?,
    url: String?,
    successAction: ActionItemData?,
    failureAction: ActionItemData?,
    context: Context?
) {
    // A null config counts as disabled, because only an explicit true passes this check.
    if (promoPaymentConfig?.enabled != true) {
        selectedPromo.setValue(CommonSelectedPromoModel(promoCode))
        return
    }
    updatePromoState(promoCode ?: "", isTypedPromo, true)
    val resource = promoRepository.value.fetchPromoPaymentInfo(promoCode ?: "", url)
    when (resource.status) {
        Resource.Status.LOADING -> updatePromoState(promoCode ?: "", isTypedPromo, true)
        Resource.Status.SUCCESS -> {
            updatePromoState(promoCode ?: "", isTypedPromo, false)
            // If data is null, the elvis after this block clears loading, so the state cannot stay
            // stuck on loading.
            resource.data?.also {
                val selectedPromo = promoCode ?: ""
                // A handshake needs both non-empty SDK data and the server asking to start
                // selection. If either is missing, the response is handled as a plain promo result
                // below.
                if (!it.paymentInfo?.paymentSdkData.isNullOrEmpty() &&
                    it.paymentInfo?.shouldStartPaymentSelection == true
                ) {
                    // A success action with action data takes priority over the built-in
                    // handshake. With a null context, nothing runs and no promo is selected.
                    if (successAction?.actionData != null) {
                        context?.apply {
                            DiningClickActionHandler.handleClickAction(successAction, context = this)
                        }
                    } else {
                        // The fallback is a payment_handshake_flow action that carries the promo
                        // code (empty if null) and the SDK data.
                        startPaymentHandshake(
                            context,
                            ActionItemData(
                                "payment_handshake_flow",
                                PaymentHandshakeActionData(selectedPromo, it.paymentInfo?.paymentSdkData)
                            ),
                            selectedPromo,
                            true,
                            isTypedPromo
                        )
                    }
                } else {
                    // Example: the status "SUCCESS" matches case-insensitively and takes the first
                    // branch, while "failed" goes to the error branch.
                    when {
                        // A response without a status is handled like a successful one
                        it.status?.equals("success", true) != false -> if (failureAction?.actionData != null) {
                            context?.apply {
                                DiningClickActionHandler.handleClickAction(failureAction, context = this)
                            }
                        } else {
                            // Without a failure action, the promo is selected with whatever SDK
                            // data came back, which may be null.
                            this@triggerFetchPaymentInfoActionDataCall.selectedPromo.setValue(
                                CommonSelectedPromoModel(
                                    selectedPromo,
                                    it.paymentInfo?.paymentSdkData
                                )
                            )
                        }
                        else -> {
                            // The server's message is shown if present; otherwise a generic string
                            // resource is used.
                            errorText.setValue(
                                it.message
                                    ?: ResourceUtils.getString(R.string.something_went_wrong_generic)
                            )
                        }
                    }
                }
            } ?: updatePromoState(promoCode ?: "", isTypedPromo, false)
        }
        // An error only clears loading. No error text or selection is published here.
        Resource.Status.ERROR -> {
            updatePromoState(promoCode ?: "", isTypedPromo, false)
        }
    }
}
