package payments.zomato.paymentkit.paymentmethodfactory.implementations

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.application.zomato.partner.dining.R

import kotlin.reflect.q

import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentmethodfactory.interfaces.WalletPaymentFactory
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.IntentWrapper
import payments.zomato.paymentkit.paymentszomato.utils.RedirectState
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Wallet instruments, and a recharge redirect when the balance falls short.
 */
class WalletHandlerImpl : WalletPaymentFactory {

    /**
     * Postpaid wallets show displayText alone, and other wallets append balance_display in
     * brackets. For example, "Wallet" with balance_display "50" gives "Wallet(50)". The third
     * argument keeps "wallet" or "postpaid_wallet" and maps every other type to "wallet".
     */
    override fun toWalletInstrument(zWallet: ZWallet): PaymentInstrument {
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

    override fun createWalletHandler(
        context: Context,
        paymentRequest: PaymentRequest,
        wallet: ZWallet?
    ): RedirectState {
        // wallet must be non-null. Postpaid wallets and wallets with the invoke flow enabled skip
        // the balance check and always return RedirectState(true).
        if (wallet!!.getmWalletType() != "postpaid_wallet" && !wallet.isWalletInvokeFlowEnabled) {
            //Opens recharge screen if balance is less than amount
            val rechargeAmount =
                q.u(paymentRequest.amount) - wallet.balance.toFloat() - q.u(paymentRequest.credits)
            // rechargeAmount is the shortfall after balance and credits. For example, with q.u
            // giving 500 for amount and 0 for credits and a balance of 350, it is 150. If
            // rechargeAvailable is not 1, a shortfall still returns RedirectState(true).
            if (rechargeAmount > 0f && wallet.rechargeAvailable == 1) {
                val bundle = Bundle()
                bundle.putString("recharge_method_type", wallet.type)
                bundle.putDouble("recharge_amount", rechargeAmount.toDouble())
                bundle.putSerializable("wallet", wallet)
                //Invoked when user's balance is not sufficient
                val returnIntent: Intent = Intent()
                // Top-up wallets open their own activity, and all others open the container with
                // the recharge fragment flag.
                if (wallet.type == "topup_wallet") {
                    returnIntent.setClass(context, TopUpWalletActivity::class.java)
                    returnIntent.putExtras(bundle)
                } else {
                    //navigating to recharge wallet fragment
                    returnIntent.setClass(context, PaymentsFragmentContainerActivity::class.java)
                    // This must be added before putExtras, which copies the bundle's current
                    // contents into the intent.
                    bundle.putBoolean(
                        "ExternalWalletRechargeFragment",
                        true
                    )
                    returnIntent.putExtras(bundle)
                }
                val message = context.resources.getString(R.string.payments_recharge_wallet)
                return RedirectState(false, IntentWrapper(returnIntent, message))
            }
        }
        return RedirectState(true)
    }

    override fun buildWalletParams(
        paymentRequest: PaymentRequest,
        wallet: ZWallet?
    ): java.util.HashMap<String, String> {

        val params = java.util.HashMap<String, String>()
        // Third-party wallets are sent as "wallet" and postpaid keeps its own type. Any other
        // wallet sends wallet.type.
        val payment_method_type =
            if (wallet!!.getmWalletType() == "postpaid_wallet") "postpaid_wallet" else if (wallet.getmWalletType() == "third_party_wallet") "wallet" else wallet.type
        if (q.u(paymentRequest.credits) <= 0f) {
            q.c(
                "payment_method_type",
                payment_method_type,
                params
            )
            q.c("wallet_type", wallet.type, params)
        } else {
            // With q.u(credits) above 0f, the request becomes a self-wallet recharge of
            // transactionAmount, paid through payment_method_type.
            q.c("payment_method_type", "wallet", params)
            q.c("wallet_type", "self", params)
            q.c("recharge", "1", params)
            q.c(
                "recharge_amount",
                paymentRequest.transactionAmount,
                params
            )
            q.c(
                "recharge_method_type",
                payment_method_type,
                params
            )
        }
        q.c("payment_method_id", wallet.wallet_id.toString(), params)
        // order_type and service_type both carry serviceType.
        q.c("order_type", paymentRequest.serviceType, params)
        q.c("country_id", paymentRequest.countryId, params)
        q.c("service_type", paymentRequest.serviceType, params)
        q.c("order_id", paymentRequest.orderId, params)
        q.c("amount", paymentRequest.amount, params)
        q.c("payments_hash", paymentRequest.paymentsHash, params)
        q.c("phone", paymentRequest.phone, params)
        q.c("city_id", paymentRequest.cityId, params)
        q.c("city_name", paymentRequest.cityName, params)
        q.c("address", paymentRequest.address, params)
        q.c("promo_code", paymentRequest.promoCode, params)
        q.c("res_cft", paymentRequest.resCFT, params)
        q.c("email", paymentRequest.email, params)
        q.c("gateway_info", paymentRequest.gatewayInfo, params)

        paymentRequest.mandateConfig?.let {
            q.c(
                "mandate_config",
                it,
                params
            )
        }
        paymentRequest.mandateRegistration?.let {
            q.c("mandate_registration", it.toInt().toString(), params)
        }
        paymentRequest.shouldRetainPaymentMethod?.let {
            q.c(
                "should_retain_payment_method",
                it.toString(),
                params
            )
        }

        return params
    }
}
