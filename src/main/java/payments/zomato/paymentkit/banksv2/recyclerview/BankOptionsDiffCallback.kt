package payments.zomato.paymentkit.banksv2.recyclerview

import androidx.recyclerview.widget.DiffUtil

class BankOptionsDiffCallback : DiffUtil.ItemCallback<BankViewItem>() {
    // Compares the items by their ids
    override fun areItemsTheSame(oldItem: BankViewItem, newItem: BankViewItem): Boolean {
        // Ids come from different data types (header, divider, option), so they must not repeat
        // across kinds in one list.
        return oldItem.itemId == newItem.itemId
    }

    // Compares the whole items
    override fun areContentsTheSame(oldItem: BankViewItem, newItem: BankViewItem): Boolean {
        return oldItem == newItem
    }
}
