/*
 * Turns one payment-method section into at most one row for the none-eligible list. buildItems
 * reads sectionData.paymentMethodObject, and if it is null the list comes back empty. Otherwise
 * the section's action and the object's type decide between a plain PaymentOption row and an
 * expandable row built by toExpandablePaymentOption. titleText, subtitleText and tagline are read
 * only on the expandable path, so they must be set before buildItems is called to have any effect.
 */
package payments.zomato.paymentkit.promoforward.recyclerview.noneeligible

import android.content.res.Resources
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.models.toExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem

class NoneEligibleItemBuilder(val sectionData: SectionDataItem, val resources: Resources) {
    var titleText: String? = null
    var subtitleText: String? = null
    var tagline: String? = null
    /**
     * Both spacings are resolved once, at construction, through ResourceUtils and not the
     * resources parameter. macroSpacing is a Float used as the corner radius, and picoSpacing is a
     * pixel Int used as the stroke width.
     */
    val macroSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro).toFloat()
    val picoSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

    fun buildItems(): ArrayList<NoneEligibleItem> {
        val itemList = arrayListOf<NoneEligibleItem>()
        val paymentObject = sectionData.paymentMethodObject
        if (paymentObject != null) {
            val actionType = sectionData.action
            // Wallet linking and VPA entry are shown expanded, except for Amazon Pay
            val isExpandable = (actionType == "link_wallet" ||
                    actionType == "add_vpa") &&
                    paymentObject.type != "amazon_pay"
            // For example, action "add_vpa" with type "upi" gives an expandable row. Action
            // "link_wallet" with type "amazon_pay", or any other action, gives a plain option row.
            val item = if (!isExpandable) {
                // The row is enabled only when status equals 1. The right icon is a right chevron
                // for card and amazon_pay and a down chevron for every other type.
                val option = PaymentOption(
                    id = paymentObject.id.toLong(),
                    imageUrl = paymentObject.imageUrl,
                    title = paymentObject.displayText,
                    subtitle = paymentObject.subtitle,
                    subtitleColour = paymentObject.subtitleColor,
                    description = paymentObject.description,
                    descriptionColour = paymentObject.descriptionColor,
                    rightIcon = if (paymentObject.type == "card" ||
                        paymentObject.type == "amazon_pay"
                    ) {
                        resources.getString(R.string.icon_font_chevron_right_large)
                    } else {
                        resources.getString(R.string.icon_font_chevron_down_large)
                    },
                    enabled = paymentObject.status == 1,
                    optionType = PaymentOptionType.PAYMENT_METHOD_OBJECT,
                    isLoading = false,
                    action = actionType,
                    optionObject = paymentObject,
                    isBottomSheet = true,
                    cornerRadius = macroSpacing,
                    strokeWidth = picoSpacing,
                    paymentMethodsType = paymentObject.type,
                    accessibilityContent = paymentObject.contentDescription
                )
                NoneEligibleItem.PaymentOptionItem(option)
            } else {
                NoneEligibleItem.ExpandadedPaymentOptionItem(
                    paymentObject.toExpandablePaymentOption(
                        actionType,
                        tagline,
                        subtitleText,
                        titleText,
                        isNonEligible = true,
                        picoSpacing = picoSpacing,
                        macroSpacing = macroSpacing,
                        isBottomSheet = true
                    )
                )
            }
            // At most one item is added, since a section holds a single payment object.
            itemList.add(item)
        }
        // Each call builds and returns a new list, so calling it again after changing the text
        // fields gives a fresh row.
        return itemList
    }
}
