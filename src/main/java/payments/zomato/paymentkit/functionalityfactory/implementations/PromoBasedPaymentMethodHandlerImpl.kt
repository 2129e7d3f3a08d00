/*
 * Resolves which payment method to use on a promo page. autoSelectPaymentMethod reports a given
 * instrument as selected straight away: it tracks the choice and sends a
 * PromoPaymentSelection.Success without any network call. handlePromoFlow instead posts the promo
 * data, the optional payment request fields and the current default method to the repository's
 * promo-based payment methods endpoint. It leaves the result to a PromoBasedPaymentMethodCallback
 * built with this handler, the context, the request and the caller's callback.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.content.Context

import com.zomato.dining.diningOfferWall.commonPromoHelpers.helper.PromoHandshakeCallback

import com.zomato.reviewsFeed.utils.ReviewsFeedUtils

import okhttp3.FormBody

import org.json.JSONArray

import payments.zomato.paymentkit.common.PaymentHeaders
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.functionalityfactory.interfaces.PromoPaymentHandler
import payments.zomato.paymentkit.makePayment.PromoSelectionCallback
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.models.PromoPaymentSelection
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry

class PromoBasedPaymentMethodHandlerImpl : PromoPaymentHandler {
    companion object {
        fun autoSelectPaymentMethod(
            paymentInstrument: PaymentInstrument,
            callback: PromoSelectionCallback
        ) {
            ReviewsFeedUtils.trackEventWithDefaults(
                "SDKPromoPagePaymentMethodAutoSelected",
                paymentInstrument.paymentMethodType,
                paymentInstrument.paymentMethodTypeForPromo
            )
            callback.onHandshakeResult(PromoPaymentSelection.Success(paymentInstrument))
        }
    }
    override fun handlePromoFlow(
        context: Context,
        promoBasedPaymentMethodRequest: PromoBasedPaymentMethodRequest,
        callback: PromoHandshakeCallback,
        defaultPaymentMethod: PaymentInstrument?
    ) {
        val repository = PaymentsSdk.paymentMethodsRepository

        val formBodyBuilder = FormBody.Builder().apply {
            HandlerRegistry.addFormFieldIfPresent(this, "promo_data", promoBasedPaymentMethodRequest.promoData)
            HandlerRegistry.addFormFieldIfPresent(this, "phone", promoBasedPaymentMethodRequest.paymentMethodRequest?.phone)
            HandlerRegistry.addFormFieldIfPresent(this, "online_payments_flag", promoBasedPaymentMethodRequest.paymentMethodRequest?.onlinePaymentsFlag)
            HandlerRegistry.addFormFieldIfPresent(this, "user_data", promoBasedPaymentMethodRequest.paymentMethodRequest?.userData)
            HandlerRegistry.addFormFieldIfPresent(this, "amount", promoBasedPaymentMethodRequest.paymentMethodRequest?.amount)
            HandlerRegistry.addFormFieldIfPresent(this, "email", promoBasedPaymentMethodRequest.paymentMethodRequest?.email)
            HandlerRegistry.addFormFieldIfPresent(this, "additional_params", promoBasedPaymentMethodRequest.paymentMethodRequest?.additionalParams)
            // business_s2s_features is sent only for a non-null, non-empty list, serialized as a
            // JSON array string. A null paymentMethodRequest leaves out this field and every other
            // field taken from it.
            promoBasedPaymentMethodRequest.paymentMethodRequest?.businessS2SFeatures?.takeIf { it.isNotEmpty() }?.let { businessS2SFeatures ->
                HandlerRegistry.addFormFieldIfPresent(this, "business_s2s_features", JSONArray(businessS2SFeatures).toString())
            }
            // These two fields use add directly rather than addFormFieldIfPresent, each guarded by
            // its own null check, so each is sent only when its value is non-null.
            if (defaultPaymentMethod != null) {
                defaultPaymentMethod.paymentMethodId?.let { this.add("current_payment_method_id", it) }
                defaultPaymentMethod.paymentMethodType?.let { this.add("current_payment_method_type", it) }
            }
        }

        // Headers are built from the application context. If the repository is null, no request is
        // made and the promo callback is never called.
        val headers = PaymentHeaders.buildHeaders(context.applicationContext)
        repository?.getPromoBasedPaymentMethods(formBodyBuilder.build(), headers)
            ?.enqueue(PromoBasedPaymentMethodCallback(
                this,
                context,
                promoBasedPaymentMethodRequest,
                callback
            ))
    }
}
