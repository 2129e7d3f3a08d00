/*
 * Builds list spacing for the payments page from the item types held in a UniversalAdapter. The
 * constructor hands BaseSpacingConfigurationProvider a between-spacing value and five lambdas
 * keyed by adapter position. Three of the lambdas are yes/no checks and two return pixel offsets.
 * Each lambda looks up the item at the given position in adapter.items at call time, and some also
 * look up the item before it. As a result they follow the adapter's current contents, and every
 * offset comes from a dimension resource resolved on each call.
 */
package payments.zomato.paymentkit.common

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetDataType3
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5Data

/**
 * betweenSpacing has a default but comes before the required adapter, so a caller relying on that
 * default must pass adapter by name.
 */
class PaymentsSpacingConfiguration(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    // Between Spacing
    { betweenSpacing },

    { position ->
        val dataTypeAtPos = ListUtils.getItemSafely(position, adapter.items);
        (dataTypeAtPos is V2ImageTextSnippetType79Data) ||
            (dataTypeAtPos is ZTextViewItemRendererData) ||
            (dataTypeAtPos is ProgressSnippetType1Data) ||
            (dataTypeAtPos is ImageTextSnippetDataType37) ||
            (dataTypeAtPos is SnippetConfigSeparatorType)
    },

    { position ->
        val currentItem = ListUtils.getItemSafely(position, adapter.items);
        // With the previous item, two types match only as a pairing: PaymentSnippetType1Data after
        // V2ImageTextSnippetType79Data, and TooltipSnippetType1Data after PaymentSnippetType5Data.
        // The last lambda gives these same pairs their own offsets. At position 0 this lookup asks
        // for index -1.
        val previousItem = ListUtils.getItemSafely(position - 1, adapter.items);
        (currentItem is SnippetHeaderType4DataV2) ||
            (currentItem is V2ImageTextSnippetType79Data) ||
            ((currentItem is PaymentSnippetType1Data)
                && previousItem is V2ImageTextSnippetType79Data) ||
            ((currentItem is TooltipSnippetType1Data)
                && previousItem is PaymentSnippetType5Data) ||
            (currentItem is ZTextViewItemRendererData) ||
            (currentItem is ImageTextSnippetDataType37) ||
            (currentItem is TextButtonSnippetDataType3) ||
            (currentItem is CheckBoxModel)
    },

    { position ->
        val dataTypeAtPos = ListUtils.getItemSafely(position, adapter.items);
        (dataTypeAtPos is SnippetHeaderType4DataV2) ||
            (dataTypeAtPos is V2ImageTextSnippetType79Data) ||
            (dataTypeAtPos is TextButtonSnippetDataType3) ||
            (dataTypeAtPos is CheckBoxModel) ||
            (dataTypeAtPos is ProgressSnippetType1Data) ||
            (dataTypeAtPos is ImageTextSnippetDataType37)
    },

    { position ->
        val dataTypeAtPos = ListUtils.getItemSafely(position, adapter.items);
        // SnippetHeaderType4DataV2 and progress snippets map to sushi_spacing_extra, checkboxes
        // map to base, and type 37 image-text maps to loose. Any other item, null included, falls
        // to sushi_spacing_page_side.
        when (dataTypeAtPos) {
            is SnippetHeaderType4DataV2 -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }
            is CheckBoxModel -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            }
            is ProgressSnippetType1Data -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }
            is ImageTextSnippetDataType37 -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            }
            else -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        }
    },

    { position ->
        val currentItem = ListUtils.getItemSafely(position, adapter.items);
        val previousItem = ListUtils.getItemSafely(position - 1, adapter.items);
        val isHeader = currentItem is SnippetHeaderType4DataV2
        // Branch order decides overlaps. A header at position 0 takes sushi_spacing_loose whatever
        // the previous lookup returns. A later header after a TooltipSnippetType1Data takes base,
        // and any other header takes alone. For example, a header at 3 after a tooltip gets base,
        // while one at 4 after a payment snippet gets alone.
        when {
            isHeader && position == 0 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)

            currentItem is PaymentSnippetType1Data
                && previousItem is V2ImageTextSnippetType79Data ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

            isHeader && previousItem is TooltipSnippetType1Data ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

            isHeader ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)

            currentItem is V2ImageTextSnippetType79Data ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

            currentItem is TooltipSnippetType1Data
                && previousItem is PaymentSnippetType5Data ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)

            // Only this branch checks for SnippetConfigSeparatorType as the previous item. A
            // TextButtonSnippetDataType3 after anything else falls to sushi_spacing_extra.
            currentItem is TextButtonSnippetDataType3 && previousItem is SnippetConfigSeparatorType ->
                ResourceUtils.getDimensionPixelOffset(R.dimen.size14)

            else -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        }
    }
)
