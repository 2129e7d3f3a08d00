package payments.zomato.paymentkit.promoforward.recyclerview.noneeligible

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerViewHolder

class NoneEligibleAdapter(val listener: NoneEligibleFragment.NoneEligibleListenerProvider) :
    ListAdapter<NoneEligibleItem, RecyclerView.ViewHolder>(NoneEligibleDiffCallback()) {

    /**
     * These view type numbers must match the cases in q, or creation throws.
     */
    override fun e(position: Int): Int {
        return when (x(position)) {
            is NoneEligibleItem.PaymentOptionItem -> 1
            is NoneEligibleItem.DividerItem -> 2
            is NoneEligibleItem.ExpandadedPaymentOptionItem -> 3
        }
    }

    /**
     * Each cast relies on e and q pairing the holder type with the item at this position.
     */
    override fun o(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is PaymentOptionViewHolder -> {
                val item = x(position) as NoneEligibleItem.PaymentOptionItem
                holder.bind(item.option, listener.getPaymentOptionListener())
            }

            is SectionDividerViewHolder -> {
                val item = x(position) as NoneEligibleItem.DividerItem
                holder.bind(item.divider)
            }

            is ExpandablePaymentViewHolder -> {
                val item = x(position) as NoneEligibleItem.ExpandadedPaymentOptionItem
                holder.bindItem(item.expandablePaymentOption, listener.getExpandableOptionListener())
            }
        }
    }

    /**
     * Any view type not returned by e is rejected with a ClassCastException.
     */
    override fun q(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> PaymentOptionViewHolder.factory.create(parent)

            2 -> SectionDividerViewHolder.factory.create(parent)

            3 -> ExpandablePaymentViewHolder.ExpandablePaymentViewHolderFactory.create(parent)

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
