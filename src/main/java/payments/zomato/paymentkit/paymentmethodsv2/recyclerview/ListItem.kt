/*
 * Wraps each kind of row data in its own sealed subtype, so one list and one diff can hold every
 * row of the payment options list. Each subtype reads its id from the object it wraps.
 * PaymentOptionsDiffCallback matches rows by subtype class plus that id, and compares contents
 * through these data classes' equality, which compares the wrapped value.
 */
package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData
import payments.zomato.paymentkit.recyclerviewcomponents.banner.LayoutBannerData
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderData
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDivider
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.FooterItem
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderV2

/**
 * A row of the payment options list (the adapter's view types): section headers, the options,
 * expandable options, footers, dividers and banners. id is the wrapped row's id.
 */
sealed class ListItem {
    /**
     * An id need only be unique within one subtype, since the diff also compares classes: a header
     * and an option that both have id 3 stay two rows.
     */
    abstract val id: Long

    data class TextHeaderItem(val data: TextHeaderV2) : ListItem() {
        /**
         * A getter rather than a stored value, so it always reports the wrapped object's current
         * id.
         */
        override val id: Long get() = data.id
    }

    /** The older text header (TEXT_HEADER_LEGACY). */
    data class LegacyTextHeaderItem(val data: TextHeaderData) : ListItem() {
        override val id: Long get() = data.id
    }

    data class ImageHeaderItem(val data: ImageHeaderData) : ListItem() {
        override val id: Long get() = data.id
    }

    data class PaymentOptionItem(val option: PaymentOption) : ListItem() {
        override val id: Long get() = option.id
    }

    data class ExpandableOptionItem(val option: ExpandablePaymentOption) : ListItem() {
        override val id: Long get() = option.id
    }

    data class SectionFooterItem(val data: FooterItem) : ListItem() {
        override val id: Long get() = data.id
    }

    data class SectionDividerItem(val data: SectionDivider) : ListItem() {
        override val id: Long get() = data.id
    }

    /**
     * Holds BannerData, the row built from a section's Banner.
     */
    data class BannerItem(val data: BannerData) : ListItem() {
        override val id: Long get() = data.id
    }

    /**
     * Holds LayoutBannerData, the type of a section's banner_v2 field.
     */
    data class BannerV2Item(val data: LayoutBannerData) : ListItem() {
        override val id: Long get() = data.id
    }
}
