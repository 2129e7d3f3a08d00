/*
 * Shows loading on the cart fragment's action button and binds the cart button, with the index
 * given at construction choosing the branch: 0 expects a Boolean loading flag and any other index
 * expects cart button data.
 */
package payments.zomato.wallet

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.snippets.GenericCartButton

/**
 * Observes action button loading state and cart button container.
 */
class WalletCartLoaderObserver(
    private val cartFragment: ZWalletCartFragment,
    private val index: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (index) {
            0 -> {
                val isLoading = data as Boolean?
                cartFragment.actionButton?.setLoading(isLoading!!)
            }
            else -> {
                // Nothing happens unless both the cart button and its container exist; in that
                // case, null data hides the container.
                val cartButtonData = data as GenericCartButton.GenericCartButtonData?
                cartFragment.cartButton?.let { button ->
                    cartFragment.cartContainer?.let { container ->
                        if (cartButtonData != null) {
                            container.visibility = View.VISIBLE
                            button.bindData(cartButtonData)

                            // A non-empty cart message gets the larger bottom margin, size_100
                            // instead of size_80, on the inner button container; for example, a
                            // blank message text gets size_80.
                            val bottomMargin = if (cartButtonData.cartMessage?.text.isNullOrEmpty().not()) {
                                R.dimen.size_100
                            } else {
                                R.dimen.size_80
                            }
                            AtomicViewUtils.setMargins(
                                container.findViewById<View>(R.id.cart_button_container),
                                bottomMargin = ResourceUtils.getDimensionPixelOffset(bottomMargin)
                            )
                        } else {
                            container.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
