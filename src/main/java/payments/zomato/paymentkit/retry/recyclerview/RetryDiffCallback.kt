/*
 * Lets RecyclerView diffing match retry rows by getId() and treat them as unchanged only when
 * data-class equality holds.
 */
package payments.zomato.paymentkit.retry.recyclerview

import androidx.recyclerview.widget.DiffUtil

class RetryDiffCallback : DiffUtil.ItemCallback<RetryItem>() {

    override fun areItemsTheSame(oldItem: RetryItem, newItem: RetryItem) = oldItem.getId() == newItem.getId()

    override fun areContentsTheSame(oldItem: RetryItem, newItem: RetryItem) = oldItem == newItem

}
