/*
 * Recycler view holder that only keeps the row view it was created with.
 */
package payments.zomato.paymentkit.wallets.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class WalletViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    companion object
}
