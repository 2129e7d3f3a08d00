/*
 * Wraps each kind of row data in one sealed type so the adapter's when needs no else branch. Each
 * item takes a Long id from its wrapped data for diffing, and data-class equality compares the
 * wrapped values.
 */
package payments.zomato.paymentkit.banksv2.recyclerview

import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescriptionData
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDivider
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData

sealed class BankViewItem() {
    /**
     * The diff callback matches rows by this id; a change in the wrapped data with the same id
     * counts as a content change, not a new row.
     */
    abstract val itemId : Long
    data class HeaderItem(val textHeader: TextHeaderData) : BankViewItem() {
        override val itemId = textHeader.id
    }
    data class DividerItem(val divider: SectionDivider) : BankViewItem() {
        override val itemId = divider.id
    }
    data class BankOptionItem(val option: PaymentOption) : BankViewItem() {
        override val itemId = option.id
    }
    data class BankImageOptionItem(val option: ImageWithDescriptionData) : BankViewItem() {
        override val itemId = option.id
    }
}
