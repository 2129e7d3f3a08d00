/*
 * Turns a ZWallet into a PaymentInstrument, decides whether a wallet payment can go ahead or must
 * first send the user to a recharge screen, and builds the request fields for a wallet payment.
 * createHandler compares the order amount with the wallet balance plus credits. When there is a
 * shortfall it returns an intent that carries the wallet and the missing amount. buildParams maps
 * the wallet's own type to a payment method type, then either pays directly or recharges the self
 * wallet, depending on credits. No state is shared between the methods.
 */
package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.application.zomato.partner.dining.R

import payments.zomato.paymentkit.common.PaymentKitUtils

import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.WalletPaymentFactory
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.IntentWrapper
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.wallets.ZWallet

class WalletHandlerImpl : WalletPaymentFactory {

    override fun toInstrument(zWallet: ZWallet): PaymentInstrument {
        // Postpaid wallets show displayText alone. Every other wallet gets the balance appended
        // with no space, so displayText "Pay" with balance_display "50" becomes "Pay(50)". The
        // method type keeps "wallet" or "postpaid_wallet" as they are and maps every other
        // getmWalletType() value to "wallet", so "third_party_wallet" becomes "wallet".
        return zWallet.run {
            PaymentInstrument(
                if (getmWalletType() == "postpaid_wallet") displayText else displayText + "(" + balance_display + ")",
                walletImage,
                if (getmWalletType().equals("wallet") || getmWalletType().equals("postpaid_wallet")) getmWalletType() else "wallet",
                wallet_id.toString(),
                subtitle,
                subtitleColor,
                description,
                descriptionColor,
                status.toString(),
                defaultObject = this,
                type = type,
                tag = displayText,
                postParams = postParams,
                shouldRetainPaymentMethod = shouldRetainPaymentMethod
            )
        }
    }

    override fun createHandler(
        context: Context,
        paymentRequest: PaymentRequest,
        wallet: ZWallet
    ): RedirectState {
        // The balance check is skipped for postpaid wallets and for wallets whose invoke flow is
        // enabled. Those cases always fall through to RedirectState(true).
        if (wallet!!.getmWalletType() != "postpaid_wallet" && !wallet.isWalletInvokeFlowEnabled) {
            //Opens recharge screen if balance is less than amount
            val rechargeAmount =
                PaymentKitUtils.parseAmount(paymentRequest.amount) - wallet.balance.toFloat() - PaymentKitUtils.parseAmount(paymentRequest.credits)
            // rechargeAmount is the shortfall after balance and credits. For example, with an amount of
            // 500, no credits and a balance of 350, it is 150. If
            // rechargeAvailable is not 1, a shortfall still returns RedirectState(true).
            if (rechargeAmount > 0f && wallet.rechargeAvailable == 1) {
                // The bundle gives the recharge screen the wallet's type, the shortfall as a
                // double, and the serialized wallet.
                val bundle = Bundle()
                bundle.putString("recharge_method_type", wallet.type)
                bundle.putDouble("recharge_amount", rechargeAmount.toDouble())
                bundle.putSerializable("wallet", wallet)
                //Invoked when user's balance is not sufficient
                val returnIntent: Intent = Intent()
                // Only wallets whose type is "topup_wallet" go to TopUpWalletActivity. All others
                // open the fragment container, with a boolean flag under the fragment's name.
                if (wallet.type == "topup_wallet") {
                    returnIntent.setClass(context, TopUpWalletActivity::class.java)
                    returnIntent.putExtras(bundle)
                } else {
                    //navigating to recharge wallet fragment
                    returnIntent.setClass(context, PaymentsFragmentContainerActivity::class.java)
                    bundle.putBoolean(
                        "ExternalWalletRechargeFragment",
                        true
                    )
                    returnIntent.putExtras(bundle)
                }
                // RedirectState(false, ...) tells the caller to start this intent and show the
                // recharge message instead of going on with the payment.
                val message = context.resources.getString(R.string.payments_recharge_wallet)
                return RedirectState(false, IntentWrapper(returnIntent, message))
            }
        }
        // Reached when there is no shortfall, when recharge is unavailable, or when the check was
        // skipped.
        return RedirectState(true)
    }

    override fun buildParams(
        paymentRequest: PaymentRequest,
        wallet: ZWallet
    ): java.util.HashMap<String, String> {

        val params = java.util.HashMap<String, String>()
        // This reads two different fields. "postpaid_wallet" and "third_party_wallet" are matched
        // on getmWalletType(), and every other wallet falls back to its type field.
        val paymentMethodType =
            if (wallet!!.getmWalletType() == "postpaid_wallet") "postpaid_wallet" else if (wallet.getmWalletType() == "third_party_wallet") "wallet" else wallet.type
        if (PaymentKitUtils.parseAmount(paymentRequest.credits) <= 0f) {
            PaymentKitUtils.addParam(
                "payment_method_type",
                paymentMethodType,
                params
            )
            // wallet_type always sends wallet.type, even when payment_method_type is
            // "postpaid_wallet" or "wallet".
            PaymentKitUtils.addParam("wallet_type", wallet.type, params)
        } else {
            // With credits above 0, the request becomes a self-wallet recharge of
            // transactionAmount, paid through paymentMethodType.
            PaymentKitUtils.addParam("payment_method_type", "wallet", params)
            PaymentKitUtils.addParam("wallet_type", "self", params)
            PaymentKitUtils.addParam("recharge", "1", params)
            PaymentKitUtils.addParam(
                "recharge_amount",
                paymentRequest.transactionAmount,
                params
            )
            PaymentKitUtils.addParam(
                "recharge_method_type",
                paymentMethodType,
                params
            )
        }
        // This is the same wallet_id that toInstrument sets as the instrument's id.
        PaymentKitUtils.addParam("payment_method_id", wallet.wallet_id.toString(), params)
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
        PaymentKitUtils.addParam("gateway_info", paymentRequest.gatewayInfo, params)

        // As in the UPI handler, each optional field is added only when it is non-null, and
        // mandateRegistration goes through toInt().
        paymentRequest.mandateConfig?.let {
            PaymentKitUtils.addParam(
                "mandate_config",
                it,
                params
            )
        }
        paymentRequest.mandateRegistration?.let {
            PaymentKitUtils.addParam("mandate_registration", it.toInt().toString(), params)
        }
        paymentRequest.shouldRetainPaymentMethod?.let {
            PaymentKitUtils.addParam(
                "should_retain_payment_method",
                it.toString(),
                params
            )
        }

        return params
    }
}
