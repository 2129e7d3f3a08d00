/*
 * Renders a list of RetryItem rows by mapping each sealed subtype to a view type number, then
 * creating and binding the matching view holder. ListAdapter holds the current list and diffs each
 * new submission with RetryDiffCallback. The numbers returned by getItemViewType must match the
 * cases in onCreateViewHolder.
 */
package payments.zomato.paymentkit.retry.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder
import payments.zomato.paymentkit.retry.RetryFragment

class RetryItemAdapter(private val listener: RetryFragment.ClickEventHandler) :
    ListAdapter<RetryItem, RecyclerView.ViewHolder>(RetryDiffCallback()) {

    // View types: 1 = payment option, 2 = divider, 3 = text header
    override fun getItemViewType(position: Int) = getItem(position).let {
        when (it) {
            is RetryItem.PaymentOptionItem -> 1
            is RetryItem.DividerItem -> 2
            is RetryItem.TextHeaderItem -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PaymentOptionViewHolder -> {
                val data = getItem(position) as RetryItem.PaymentOptionItem
                // Only payment options receive the fragment's click listener; text headers are
                // bound with null instead.
                holder.bind(data.option, listener.getOptionListener())
            }
            is SectionDividerViewHolder -> {
                holder.bind((getItem(position) as RetryItem.DividerItem).divider)
            }
            is TextHeaderViewHolder -> {
                holder.bind((getItem(position) as RetryItem.TextHeaderItem).textHeader, null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any number other than 1 to 3 throws, so a new RetryItem subtype needs a case here and in
        // getItemViewType.
        return when (viewType) {
            // The cast assumes the parent is a RecyclerView, while the text header factory takes
            // the plain ViewGroup.
            1 -> PaymentOptionViewHolder.create(parent as RecyclerView)
            2 -> SectionDividerViewHolder.create(parent as RecyclerView)
            3 -> TextHeaderViewHolder.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

}
