package payments.zomato.paymentkit.promoforward.recyclerview.multieligible

import android.app.Application
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.promoforward.recyclerview.noneeligible.NoneEligibleItemBuilder

/**
 * The rows of the several-eligible-options sheet: each section's option, in the sections' order,
 * built as the one-option sheet builds its row, with the sheet's title and the tagline and
 * subtitle that the init call brings.
 */
class MultipleEligibleItemBuilder(
    private val sectionItems: List<SectionDataItem>?,
    private val data: BottomSheetData?,
    private val app: Application,
) {
    var tagline: String? = null
    var subtitleText: String? = null

    fun buildItems(): List<MultipleEligibleItem> =
        sectionItems.orEmpty().flatMap { section ->
            NoneEligibleItemBuilder(section, app.resources).also {
                it.titleText = data?.headerData?.title
                it.tagline = tagline
                it.subtitleText = subtitleText
            }.buildItems()
        }
}
