/*
 * Item animator that lets RecyclerView reuse the same view holder for change animations instead of
 * creating a replacement.
 */
package payments.zomato.wallet

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * DefaultItemAnimator whose [canReuseUpdatedViewHolder] check always returns true.
 */
class WalletCartItemAnimator : DefaultItemAnimator() {
    public override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
