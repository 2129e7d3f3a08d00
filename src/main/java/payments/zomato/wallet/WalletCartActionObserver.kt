/*
 * Applies one wallet-cart LiveData stream to the cart fragment, with the index given at
 * construction choosing the branch. Index 0 passes action items to PaymentActionHandler along with
 * the fragment's view model. Index 1 shows overlay data. Any other index starts an activity for
 * result from an Intent and request-code pair. Branches that use the activity first check that the
 * fragment is added and that its activity is neither finishing nor destroyed, so late emissions
 * are dropped.
 */
package payments.zomato.wallet

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.clickActions.PaymentActionHandler

/**
 * Observes action items, overlays and activity launch requests for the wallet cart.
 */
class WalletCartActionObserver(
    private val cartFragment: ZWalletCartFragment,
    private val index: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (index) {
            0 -> {
                (data as ActionItemData?)?.let {
                    // A null item, a detached fragment or a closing activity leaves the action
                    // unhandled.
                    cartFragment.takeIf { it.isAdded }?.activity
                        ?.takeUnless { it.isFinishing || it.isDestroyed }
                        ?.let { activity ->
                            PaymentActionHandler.handleClickAction(activity, it, cartFragment.viewModel)
                        }
                }
            }
            1 -> {
                (data as NitroOverlayData).let {
                    (cartFragment.nitroOverlay as BaseNitroOverlay<NitroOverlayData>).setItem(it)
                    // Any non-zero overlay type hides the cart container, and type 1 also clears
                    // the list adapter; for example, type 2 hides the container but keeps the
                    // items.
                    if (it.overlayType != 0) {
                        cartFragment.cartContainer?.visibility = View.GONE
                    }
                    if (it.overlayType == 1) {
                        cartFragment.adapter?.clearItems()
                    }
                }
            }
            else -> {
                (data as Pair<Intent, Number>?)?.let { pair ->
                    cartFragment.takeIf { it.isAdded }?.let { fragment ->
                        fragment.activity
                            ?.takeUnless { it.isFinishing || it.isDestroyed }
                            ?.let { fragment.startActivityForResult(pair.first, pair.second.toInt()) }
                    }
                }
            }
        }
    }
}
