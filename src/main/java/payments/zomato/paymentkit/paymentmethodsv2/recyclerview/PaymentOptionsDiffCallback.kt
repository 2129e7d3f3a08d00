package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same row when they are of one kind with one id, and unchanged when equal.
 */
class PaymentOptionsDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem::class == newItem::class && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem
}
