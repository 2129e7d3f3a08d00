/*
 * Drives the cart fragment's action button and title text from LiveData, with the index given at
 * construction choosing the branch: 0 expects ButtonData and any other index expects ZTextData.
 * Null data hides the matching view; otherwise the view is shown and filled.
 */
package payments.zomato.wallet

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import payments.zomato.paymentkit.clickActions.PaymentActionHandler

/**
 * Observes button data and visibility for the wallet cart.
 */
class WalletCartButtonObserver(
    private val cartFragment: ZWalletCartFragment,
    private val index: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (index) {
            0 -> {
                val buttonData = data as ButtonData?
                // Stays null unless a click listener could be set; the button is hidden then
                val listenerSet = if (buttonData != null) {
                    cartFragment.actionButton?.visibility = View.VISIBLE
                    // The let yields the Unit result of setOnClickListener only when both
                    // clickAction and actionButton are non-null. For example, button data without
                    // a clickAction leaves listenerSet null, so the button made visible above is
                    // hidden again below.
                    buttonData.clickAction?.let { action ->
                        cartFragment.actionButton?.setOnClickListener {
                            cartFragment.activity?.let { activity ->
                                PaymentActionHandler.handleClickAction(activity, action, cartFragment.viewModel)
                            }
                        }
                    }
                } else {
                    null
                }
                if (listenerSet == null) {
                    cartFragment.actionButton?.visibility = View.GONE
                }
            }
            else -> {
                val zTextData = data as ZTextData?
                if (zTextData == null) {
                    cartFragment.textContainer?.visibility = View.GONE
                } else {
                    cartFragment.textContainer?.visibility = View.VISIBLE
                    AtomicViewUtils.applyTextDataHidden(cartFragment.titleView, zTextData)
                }
            }
        }
    }
}
