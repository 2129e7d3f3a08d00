/*
 * Shows the rows of the none-eligible list in a RecyclerView, with one view holder class for each
 * NoneEligibleItem subclass. When a new list is submitted, the ListAdapter base works out the
 * changes through NoneEligibleDiffCallback. getItemViewType turns each item into a number, and
 * onCreateViewHolder builds the holder for that number. onBindViewHolder then casts the item back
 * and binds it with a listener taken from the provider.
 */
package payments.zomato.paymentkit.promoforward.recyclerview.noneeligible

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerViewHolder

/**
 * The provider is asked for a listener on every bind, so each bind picks up whatever listener it
 * returns at that moment.
 */
class NoneEligibleAdapter(val listener: NoneEligibleFragment.NoneEligibleListenerProvider) :
    ListAdapter<NoneEligibleItem, RecyclerView.ViewHolder>(NoneEligibleDiffCallback()) {

    /**
     * These view type numbers must match the cases in onCreateViewHolder, or creation throws.
     */
    override fun getItemViewType(position: Int): Int {
        // No else branch is needed because NoneEligibleItem is sealed, so adding a subclass stops
        // this from compiling until it gets a number.
        return when (getItem(position)) {
            is NoneEligibleItem.PaymentOptionItem -> 1
            is NoneEligibleItem.DividerItem -> 2
            is NoneEligibleItem.ExpandadedPaymentOptionItem -> 3
        }
    }

    /**
     * Each cast relies on getItemViewType and onCreateViewHolder pairing the holder type with the item
     * at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This has no else branch, so a holder of any other type is left unbound.
        when (holder) {

            is PaymentOptionViewHolder -> {
                val item = getItem(position) as NoneEligibleItem.PaymentOptionItem
                holder.bind(item.option, listener.getPaymentOptionListener())
            }

            is SectionDividerViewHolder -> {
                val item = getItem(position) as NoneEligibleItem.DividerItem
                holder.bind(item.divider)
            }

            is ExpandablePaymentViewHolder -> {
                val item = getItem(position) as NoneEligibleItem.ExpandadedPaymentOptionItem
                holder.bindItem(item.expandablePaymentOption, listener.getExpandableOptionListener())
            }
        }
    }

    /**
     * Any view type not returned by getItemViewType is rejected with a ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each create call casts parent to RecyclerView, which throws ClassCastException if
            // the adapter's parent is any other ViewGroup.
            1 -> PaymentOptionViewHolder.create(parent as RecyclerView)

            2 -> SectionDividerViewHolder.create(parent as RecyclerView)

            3 -> ExpandablePaymentViewHolder.ExpandablePaymentViewHolderFactory.create(parent as RecyclerView)

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
