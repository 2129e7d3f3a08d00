/*
 * Tells ListAdapter how to compare NoneEligibleItem lists: items with equal ids count as the same
 * row, and data-class equality decides whether that row is rebound.
 */
package payments.zomato.paymentkit.promoforward.recyclerview.noneeligible

import androidx.recyclerview.widget.DiffUtil

class NoneEligibleDiffCallback : DiffUtil.ItemCallback<NoneEligibleItem>() {
    override fun areContentsTheSame(oldItem: NoneEligibleItem, newItem: NoneEligibleItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: NoneEligibleItem, newItem: NoneEligibleItem): Boolean {
        return oldItem.getItemId() == newItem.getItemId()
    }
}
