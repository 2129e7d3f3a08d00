/*
 * Wraps the three kinds of row in a sealed hierarchy, so the adapter's when expressions are
 * exhaustive and the diff callback can match rows by a Long id read from the wrapped model.
 */
package payments.zomato.paymentkit.promoforward.recyclerview.noneeligible

import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDivider

sealed class NoneEligibleItem {
    abstract fun getItemId(): Long

    data class PaymentOptionItem(val option: PaymentOption) : NoneEligibleItem() {
        /**
         * The id is copied once, at construction. Because it is declared in the body and not the
         * constructor, data-class equals and copy ignore it and go by option alone.
         */
        val id = option.id
        override fun getItemId(): Long {
            return id
        }
    }

    data class ExpandadedPaymentOptionItem(val expandablePaymentOption: ExpandablePaymentOption) :
        NoneEligibleItem() {
        val id = expandablePaymentOption.id
        override fun getItemId(): Long {
            return id
        }
    }

    data class DividerItem(val divider: SectionDivider) : NoneEligibleItem() {
        val id = divider.id
        override fun getItemId(): Long {
            return id
        }

    }
}
