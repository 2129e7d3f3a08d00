/*
 * Wraps the three kinds of row in the retry list in one sealed type, and each kind exposes the id
 * of its wrapped model through getId(). Because the hierarchy is sealed, the adapter can switch
 * over rows without an else branch.
 */
package payments.zomato.paymentkit.retry.recyclerview

import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDivider
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData

sealed class RetryItem {

    abstract fun getId(): Long

    data class PaymentOptionItem(
        val option: PaymentOption
    ) : RetryItem() {

        /**
         * itemId is declared in the class body, so it is left out of the generated equals and
         * hashCode.
         */
        private val itemId = option.id

        override fun getId() = itemId
    }

    data class DividerItem(val divider: SectionDivider) : RetryItem() {

        private val itemId = divider.id

        override fun getId() = itemId
    }

    data class TextHeaderItem(val textHeader: TextHeaderData) : RetryItem() {

        private val itemId = textHeader.id

        override fun getId() = itemId
    }
}
