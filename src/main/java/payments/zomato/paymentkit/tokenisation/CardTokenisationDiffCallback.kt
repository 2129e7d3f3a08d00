package payments.zomato.paymentkit.tokenisation

import androidx.recyclerview.widget.DiffUtil

/**
 * Every item is cast to PaymentItem, so any other type in the list throws ClassCastException.
 */
class CardTokenisationDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as PaymentItem) == newItem as PaymentItem

    /**
     * Identity comes from getItemId(), and content equality from PaymentItem's equals.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as PaymentItem).itemId == (newItem as PaymentItem).itemId
}
