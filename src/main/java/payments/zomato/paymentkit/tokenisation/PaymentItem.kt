/*
 * Models the rows of the tokenisation list as a sealed hierarchy of header, payment option and
 * info snippet items. Because the hierarchy is sealed, the adapter's when over item types needs no
 * else branch. Each variant copies its itemId from the id of the data it wraps.
 */
package payments.zomato.paymentkit.tokenisation

import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData

sealed class PaymentItem {
    abstract val itemId: Long

    data class TextHeaderItem(
        val textHeader: TextHeaderData,
    ) : PaymentItem() {
        override val itemId: Long = textHeader.id
    }

    data class PaymentOptionItem(
        val option: PaymentOption,
    ) : PaymentItem() {
        override val itemId: Long = option.id
    }

    data class InfoSnippetItem(
        val infoSnippetData: InfoSnippetData,
    ) : PaymentItem() {
        override val itemId: Long = infoSnippetData.id
    }
}
