/*
 * Turns a user's preferred payment record into a PaymentInstrument for display, copies wallet
 * balance fields into a credits summary, and encodes a default-payment-method request as an HTTP
 * form body. The three methods share no state and can be called in any order. toInstrument picks
 * the backing object and tag from the paymentMethodType string, then lets the wallet categories
 * override both. buildFormBody passes most fields to addFormFieldIfPresent, and checks the last
 * two for null or empty itself before adding them.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import org.json.JSONArray

import okhttp3.FormBody

import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentMethodType
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.models.ZomatoCreditsInfo
import payments.zomato.paymentkit.paymentdetails.UserPreferredPayment
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.CreditsPaymentFactory
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry.addFormFieldIfPresent
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Handler for user-preferred (default) payment methods.
 * Implements [CreditsPaymentFactory]:
 * - Converting [UserPreferredPayment] objects to [PaymentInstrument] for display
 * - Extracting credits info from wallet responses
 * - Building [FormBody] from [DefaultPaymentMethodRequest] for API calls
 *
 * @see CreditsPaymentFactory
 */
internal class DefaultHandlerImpl : CreditsPaymentFactory {

    /**
     * Each paymentMethodType key picks one object from defaultPaymentObject. An unknown key leaves
     * both defaultObject and tag null. Both "bank_transfer" and "netbanking" resolve to a ZBank.
     */
    override fun toInstrument(payment: UserPreferredPayment): PaymentInstrument {
        // The raw type string is read once and drives both when-blocks below, so a new method type
        // needs a branch in each, or its tag stays null.
        val paymentMethodType = payment.paymentMethodType
        // Picks the default payment object matching the payment method type
        var type: PaymentMethodType? = when (paymentMethodType) {
            "upi_collect" -> payment.defaultPaymentObject?.upiCollect
            "bank_transfer" -> payment.defaultPaymentObject?.bankTransferOption
            "wallet" -> payment.defaultPaymentObject?.wallet
            "upi" -> payment.defaultPaymentObject?.upiOption
            "card" -> payment.defaultPaymentObject?.card
            "pay_on_delivery" -> payment.defaultPaymentObject?.payOnDelivery
            "netbanking" -> payment.defaultPaymentObject?.bank
            else -> null
        }
        // The safe casts yield null instead of throwing when the picked object is not the expected
        // class; a "card" payment whose card field is missing, for example, gives a null title.
        val title: String? = when (paymentMethodType) {
            "upi_collect" -> (type as? ZUPICollect)?.name
            "bank_transfer" -> (type as? ZBank)?.name
            "wallet" -> (type as? ZWallet)?.displayText
            "upi" -> (type as? ZUpi)?.displayName
            "card" -> (type as? ZCard)?.cardName
            "pay_on_delivery" -> (type as? ZPayOnDelivery)?.displayName
            "netbanking" -> (type as? ZBank)?.name
            else -> null
        }

        // For third-party and postpaid wallet categories, the wallet object replaces both defaultObject and
        // tag, whatever paymentMethodType says. This is why type is a var, and it must be
        // reassigned before the instrument is built.
        val paymentSubtitle = if (payment.paymentCategory == "third_party_wallets" || payment.paymentCategory == "postpaid_wallets") {
            type = payment.defaultPaymentObject?.wallet
            // For those categories the tag is the wallet's displayText, or null when the payment
            // carries no wallet, even if title had a value.
            payment.defaultPaymentObject?.wallet?.displayText
        } else {
            // Other categories use the title from above, which is null for any type not listed
            // there.
            title
        }
        // paymentMethodType is reported as "wallet" for those categories, while type keeps the raw
        // paymentMethodType.
        return PaymentInstrument(
            displayText = payment.displayText,
            imageUrl = payment.imageUrl,
            paymentMethodType = if (payment.paymentCategory == "third_party_wallets" || payment.paymentCategory == "postpaid_wallets") "wallet" else payment.paymentMethodType,
            paymentMethodId = payment.paymentMethodId.toString(),
            subtitle = payment.subtitle,
            subtitleColor = payment.subtitleColor,
            description = payment.description,
            descriptionColor = payment.descriptionColor,
            status = payment.status.toString(),
            defaultObject = type,
            type = payment.paymentMethodType,
            tag = paymentSubtitle,
            cartCheckoutText = payment.cartCheckoutText,
            rightSubtitle = payment.rightSubtitle,
            rightSubtitleColor = payment.rightSubtitleColor,
            shouldRetainPaymentMethod = payment.shouldRetainPaymentMethod,
            showDefaultPayment = payment.showDefaultPayment
        )
    }

    /**
     * Maps four wallet fields one to one; only balance is converted, using toString, so the
     * summary carries it as text.
     */
    override fun getCreditsInfo(wallet: ZWallet): ZomatoCreditsInfo {
        return ZomatoCreditsInfo(
            balance = wallet.balance.toString(),
            walletCurrency = wallet.wallet_currency,
            balanceDisplay = wallet.balance_display,
            text = wallet.displayText
        )
    }

    override fun buildFormBody(defaultPaymentMethodRequest: DefaultPaymentMethodRequest): FormBody {
        // A fresh builder per call, filled inside the apply block and built once at the end.
        val formBody = FormBody.Builder()

        // Inside apply the request is the receiver, so the bare names below read its properties;
        // each key sits next to the property it takes its value from.
        defaultPaymentMethodRequest.apply {
            addFormFieldIfPresent(formBody,"online_payments_flag",onlinePaymentsFlag)
            addFormFieldIfPresent(formBody,"criteria",criteria)
            addFormFieldIfPresent(formBody,"phone",phone)
            addFormFieldIfPresent(formBody,"amount",amount)
            addFormFieldIfPresent(formBody,"payment_method_id",paymentMethodId)
            addFormFieldIfPresent(formBody,"payment_method_type",paymentMethodType)
            addFormFieldIfPresent(formBody,"force_active_check",forceActiveCheck)
            addFormFieldIfPresent(formBody,"additional_params",additionalParams)
            addFormFieldIfPresent(formBody,"credits_used",creditsUsed)
            addFormFieldIfPresent(formBody,"city_id",cityId)
            // Null and empty feature lists are both skipped; otherwise the list is sent as one
            // JSON array string, so two features a and b become ["a","b"] under a single key.
            this.businessS2SFeatures?.takeIf { it.isNotEmpty() }?.let {
                addFormFieldIfPresent(
                    formBody,
                    "business_s2s_features",
                    JSONArray(it).toString()
                )
            }
            // Left out entirely when null; otherwise the value's toString form is sent.
            this.shouldRetainPaymentMethod?.let {
                addFormFieldIfPresent(
                    formBody, "should_retain_payment_method",
                    it.toString()
                )

            }
        }

        return formBody.build()
    }
}
