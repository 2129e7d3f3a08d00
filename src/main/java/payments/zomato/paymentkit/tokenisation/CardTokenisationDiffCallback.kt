/*
 * Lets DiffUtil compare payment item lists: two items are the same row when their itemId matches,
 * and unchanged when equals finds them equal.
 */
package payments.zomato.paymentkit.tokenisation

import androidx.recyclerview.widget.DiffUtil

class CardTokenisationDiffCallback : DiffUtil.ItemCallback<PaymentItem>() {

    override fun areContentsTheSame(oldItem: PaymentItem, newItem: PaymentItem): Boolean =
            (oldItem as PaymentItem) == newItem as PaymentItem

    override fun areItemsTheSame(oldItem: PaymentItem, newItem: PaymentItem): Boolean =
            (oldItem as PaymentItem).itemId == (newItem as PaymentItem).itemId
}
