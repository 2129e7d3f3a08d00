/*
 * Holds two untyped values and answers several unrelated callback interfaces with them. Each
 * override casts payload or context to the type it needs, so one instance only works for the
 * callback it was built for; any other cast throws ClassCastException. The menu path either opens
 * a recharge screen for a wallet option or posts a loading state and sends a form-encoded
 * wallet-removal request. The overlay path hands context to a load-more listener.
 */
package androidx.camera.camera2.internal

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.r0
import androidx.camera.core.impl.CaptureConfig
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.util.ListenerSet
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.commons.network.Resource
import com.zomato.dining.home.DiningHomeLoadMoreViewHolder
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import java.io.Serializable
import okhttp3.FormBody
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsRepository
import payments.zomato.paymentkit.paymentmethodsv2.RemoveWalletResponseCallback
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.wallets.ZWallet

// One class serves several unrelated callbacks; each reads the two stored values as its own types.
class n0(val payload: Any?, val context: Any?) :
    CallbackToFutureAdapter.Resolver<Any?>, ListenerSet.Event<Any?>, BaseNitroOverlay.OverlayClickListener, r0.c_2 {
    /**
     * Neither stored value is read here; only the passed argument is cast and called.
     */
    override fun invoke(value: Any?) {
        val player = value as com.google.android.exoplayer2.analytics.o
        player.n0()
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): String {
        // Context must be a CaptureConfig.Builder; the completer is wrapped before being passed
        // on.
        val context = context as CaptureConfig.Builder
        context.b(q0(completer))
        // CallbackToFutureAdapter uses this returned string only as a label in the future's
        // toString for debugging.
        return "submitStillCapture"
    }

    override fun onMenuItemClick(item: MenuItem) {
        val pageTypeHelper = payload as PaymentOption
        val activity = context as PaymentOptionsActivity
        // Item ids other than these two fall through and do nothing.
        when (item.itemId) {
            R.id.renamedaction_recharge_wallet -> {

                ReviewsFeedUtils.trackEvent(
                    "SDKPaymentOptionsRechargeWalletTapped", pageTypeHelper.id.toString()
                )
                val bundle = Bundle()
                bundle.putBoolean("ExternalWalletRechargeFragment", true)
                // optionObject must be both Serializable and a ZWallet, since it is cast to each
                // in turn.
                bundle.putSerializable("wallet", pageTypeHelper.optionObject as Serializable)
                // The match ignores case, so "TOPUP_WALLET" also opens the top-up screen.
                if ("topup_wallet".equals(
                        (pageTypeHelper.optionObject as ZWallet).type, true
                    )
                ) {
                    val tempIntent = Intent(activity, TopUpWalletActivity::class.java)
                    tempIntent.putExtras(bundle)
                    // Request codes 4 and 5 let the activity's result handling tell the two
                    // screens apart.
                    activity.startActivityForResult(tempIntent, 4)
                } else {
                    val tempIntent = Intent(activity, PaymentsFragmentContainerActivity::class.java)
                    tempIntent.putExtras(bundle)
                    activity.startActivityForResult(tempIntent, 5)
                }
            }
            R.id.renamedaction_remove_wallet -> {
                val viewModel = activity.viewModel
                val walletId = pageTypeHelper.id.toString()
                val builder = FormBody.Builder()
                HandlerRegistry.addParam(builder, "wallet_id", walletId)
                val body = builder.build()
                val repository: PaymentOptionsRepository = viewModel.repository
                // Loading is posted before sending; if paymentMethodsRepository is null, the ?.
                // calls skip the request and this loading value stays.
                repository.removeWalletLiveData.k(Resource.loading())
                PaymentsSdk.paymentMethodsRepository?.removeWallet(body)?.enqueue(RemoveWalletResponseCallback(repository))
                // Tracked right after enqueue, so it fires whatever the request's outcome.
                ReviewsFeedUtils.trackEvent(
                    "SDKPaymentOptionsRemoveWalletTapped", pageTypeHelper.id.toString()
                )
            }
        }
    }

    override fun onOverlayClick() {
        val loadMoreCode = payload as DiningHomeLoadMoreViewHolder
        // Context is forwarded uncast, so it may hold any value the listener accepts.
        loadMoreCode.listener.onLoadMoreClicked(context)
    }
}
