package payments.zomato.wallet

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * DefaultItemAnimator whose [f] check always returns true.
 */
class WalletCartItemAnimator : DefaultItemAnimator() {
    /**
     * Returns true for every view holder, whatever its state.
     */
    public override fun f(viewHolder: RecyclerView.q): Boolean {
        return true
    }
}
