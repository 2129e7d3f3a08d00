/*
 * Handles saved cards in three steps: toInstrument wraps a ZCard as a "card" instrument,
 * createHandler decides whether the user must first visit another screen, and buildParams turns
 * the card and PaymentRequest into the request's string parameters. createHandler checks
 * touchpoint eligibility before the recache flag, and it builds the CVV screen's arguments with
 * buildBundle. As in the other handlers, positive credits turn the payment into a self-wallet
 * recharge, here with "card" as the recharge method.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.application.zomato.partner.dining.R

import payments.zomato.paymentkit.common.PaymentKitUtils

import payments.zomato.paymentkit.adcbtouchpoints.view.ADCBTouchPointsActivity
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.CardPaymentFactory
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.IntentWrapper
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState

class CardHandlerImpl : CardPaymentFactory {

    override fun buildParams(
        context: Context,
        card: ZCard,
        paymentRequest: PaymentRequest
    ): HashMap<String, String> {
        val params = HashMap<String,String>()

        // Example: credits "0" gives payment_method_type "card"; credits "15" gives "wallet" with
        // recharge "1", recharge_amount set to transactionAmount and recharge_method_type "card".
        if (PaymentKitUtils.parseAmount(paymentRequest.credits) <= 0f) {
            PaymentKitUtils.addParam("payment_method_type", "card", params)
        } else {
            PaymentKitUtils.addParam("payment_method_type", "wallet", params)
            PaymentKitUtils.addParam("wallet_type", "self", params)
            PaymentKitUtils.addParam("recharge", "1", params)
            PaymentKitUtils.addParam("recharge_amount", paymentRequest.transactionAmount, params)
            PaymentKitUtils.addParam("recharge_method_type", "card", params)
        }

        PaymentKitUtils.addParam("payment_method_id", card.cardId.toString(), params)
        PaymentKitUtils.addParam("order_type", paymentRequest.serviceType, params)
        PaymentKitUtils.addParam("country_id", paymentRequest.countryId, params)
        PaymentKitUtils.addParam("service_type", paymentRequest.serviceType, params)
        PaymentKitUtils.addParam("order_id", paymentRequest.orderId, params)
        PaymentKitUtils.addParam("amount", paymentRequest.amount, params)
        PaymentKitUtils.addParam("payments_hash", paymentRequest.paymentsHash, params)

        PaymentKitUtils.addParam("phone", paymentRequest.phone, params)
        PaymentKitUtils.addParam("city_id", paymentRequest.cityId, params)
        PaymentKitUtils.addParam("city_name", paymentRequest.cityName, params)
        PaymentKitUtils.addParam("address", paymentRequest.address, params)
        PaymentKitUtils.addParam("promo_code", paymentRequest.promoCode, params)
        PaymentKitUtils.addParam("res_cft", paymentRequest.resCFT, params)
        PaymentKitUtils.addParam("email", paymentRequest.email, params)
        // Card-specific keys are the stored token, the first six digits and the retainCard flag in
        // its string form, sent next to the shared order and user fields.
        PaymentKitUtils.addParam("card_token", card.cardToken, params)
        PaymentKitUtils.addParam("card_first_six_digits", card.firstSixDigits, params)
        PaymentKitUtils.addParam("retain", card.retainCard.toString(), params)
        PaymentKitUtils.addParam("gateway_info", paymentRequest.gatewayInfo, params)

        paymentRequest.mandateConfig?.let {
            PaymentKitUtils.addParam("mandate_config", it, params)
        }

        paymentRequest.mandateRegistration?.let {
            PaymentKitUtils.addParam("mandate_registration", it.toInt().toString(), params)
        }

        // The no-CVV flag is sent as "1" or "0", while should_retain_payment_method goes through
        // toString; a null flag leaves either key out.
        paymentRequest.isNoCvvFlow?.let {
            PaymentKitUtils.addParam("is_no_cvv_flow", (if (it) 1 else 0).toString(), params)
        }

        paymentRequest.shouldRetainPaymentMethod?.let {
            PaymentKitUtils.addParam("should_retain_payment_method", it.toString(), params)
        }

        return params
    }

    override fun createHandler(
        context: Context,
        card: ZCard,
        paymentRequest: PaymentRequest
    ): RedirectState {
        // Touchpoint eligibility wins: a card that is both eligible and recache goes to
        // ADCBTouchPointsActivity and never reaches the CVV screen.
        if (card.isTouchPointEligible) {
            return RedirectState(
                shouldContinue = false,
                intentWrapper = IntentWrapper(
                    Intent(context, ADCBTouchPointsActivity::class.java).apply {
                        // The request and the card travel as Intent extras, so both types must be
                        // storable in an Intent.
                        putExtra("payment_request", paymentRequest)
                        putExtra("card", card)
                    },
                    context.resources.getString(R.string.payments_use_adcb_touchpoints)
                )
            )
        }
        // A recache card stops the flow and opens PaymentsFragmentContainerActivity with
        // buildBundle's arguments, labelled with the enter-CVV string; other cards continue with
        // no intent.
        return if (card.isRecache) {
            val bundle = buildBundle(paymentRequest.transactionAmount, card)
            val intent = Intent(context, PaymentsFragmentContainerActivity::class.java).apply {
                putExtras(bundle)
            }
            RedirectState(
                shouldContinue = false,
                intentWrapper = IntentWrapper(
                    intent,
                    context.resources.getString(R.string.payments_enter_cvv)
                )
            )
        } else {
            RedirectState(true)
        }
    }

    /**
     * The container activity receives the serialized card and the "CardCVVFragment" flag set to
     * true; amount is passed through unparsed, here as transactionAmount from createHandler.
     */
    override fun buildBundle(amount: String, card: ZCard): Bundle {
        return Bundle().apply {
            putString("amount", amount)
            putSerializable("card", card)
            putBoolean("CardCVVFragment", true)
        }
    }

    /**
     * "card" fills both type slots and cardName fills both name slots, and the ZCard itself is
     * carried as the wrapped object.
     */
    override fun toInstrument(zCard: ZCard): PaymentInstrument {
        return PaymentInstrument(
                zCard.cardName,
                zCard.imageUrl,
                "card",
                zCard.cardId.toString(),
                zCard.subtitle,
                zCard.subtitleColor,
                zCard.description,
                zCard.descriptionColor,
                zCard.status.toString(),
                zCard,
                "card",
                zCard.cardName,
                postParams = zCard.postParams,
                shouldRetainPaymentMethod = zCard.shouldRetainPaymentMethod
        )
    }
}
