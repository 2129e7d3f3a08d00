package payments.zomato.paymentkit.linkpaytm

import android.os.Bundle
import com.zomato.commons.common.RepositoryNeverInitializedException
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype

/** Builds the wallet a linking screen works on, from what its caller sent. */
class LinkWalletPresenter(@JvmField val host: LinkWalletHost?) {

    /**
     * The wallet named by the extras (its name, type and category, or a picked wallet subtype) and
     * the phone they carry. Linking needs the kit's server calls, so an uninitialised kit throws.
     */
    fun createWalletModel(extras: Bundle?): LinkWalletModel {
        if (PaymentsSdk.paymentMethodsRepository == null) throw RepositoryNeverInitializedException("payment methods")
        val subtype = extras?.getSerializable("walletsubtype") as? Subtype
        return LinkWalletModel().apply {
            walletName = extras?.getString("WALLET_NAME") ?: subtype?.displayText
            walletType = extras?.getString("wallet_type") ?: subtype?.type
            paymentCategory = extras?.getString("PAYMENT_CATEGORY")
            phone = extras?.getString("WALLET_PHONE_NO")
        }
    }
}
