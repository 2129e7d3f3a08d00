/*
 * Shows the sheet's rows in three steps: getItemViewType turns each row's subtype into a code,
 * onCreateViewHolder makes the holder for that code, and onBindViewHolder fills it. ListAdapter
 * diffs each submitted list with NoneEligibleDiffCallback, and option rows and expandable rows get
 * their listeners from the fragment's OptionListeners.
 */
package payments.zomato.paymentkit.promoforward.recyclerview.multieligible

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.paymentkit.promoforward.recyclerview.noneeligible.NoneEligibleDiffCallback
import payments.zomato.paymentkit.promoforward.recyclerview.noneeligible.NoneEligibleItem
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerViewHolder

/** The several-eligible-options sheet's list: option rows, expandable rows and dividers. */
class MultipleEligibleAdapter(val listeners: MultipleEligibleFragment.OptionListeners) :
    ListAdapter<MultipleEligibleItem, RecyclerView.ViewHolder>(NoneEligibleDiffCallback()) {

    /**
     * Codes 1, 2 and 3 must match the branches of onCreateViewHolder, and no else is needed
     * because these three subtypes cover every item.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is NoneEligibleItem.PaymentOptionItem -> 1
        is NoneEligibleItem.DividerItem -> 2
        is NoneEligibleItem.ExpandadedPaymentOptionItem -> 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds only because the holder was created from this position's view type; a
        // mismatch throws ClassCastException.
        when (val item = getItem(position)) {
            is NoneEligibleItem.PaymentOptionItem ->
                (holder as PaymentOptionViewHolder).bind(item.option, listeners.paymentOptionListener())
            is NoneEligibleItem.DividerItem -> (holder as SectionDividerViewHolder).bind(item.divider)
            is NoneEligibleItem.ExpandadedPaymentOptionItem ->
                (holder as ExpandablePaymentViewHolder).bindItem(item.expandablePaymentOption, listeners.expandableOptionListener())
        }
    }

    /**
     * Any code other than 1 or 2 builds the expandable holder, so a new row type needs its own
     * branch here too.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> PaymentOptionViewHolder.create(parent as RecyclerView)
        2 -> SectionDividerViewHolder.create(parent as RecyclerView)
        else -> ExpandablePaymentViewHolder.ExpandablePaymentViewHolderFactory.create(parent as RecyclerView)
    }
}
