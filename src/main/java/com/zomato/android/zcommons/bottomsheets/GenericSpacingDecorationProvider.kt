/*
 * Computes spacing for each row of a RecyclerView backed by a UniversalAdapter, for use by
 * SpacingItemDecoration. It starts from the constructor's horizontal and vertical spacing, with no
 * top spacing on the first row. Items that carry their own spacing configuration then replace all
 * four values. Separator rows and type 6 text snippets are adjusted next by their own type and the
 * row before them. Finally, rows whose view holder is AttachDetachAware get zero on every side.
 * Each step overwrites the one before it, so changing the order changes the result.
 */
package com.zomato.android.zcommons.bottomsheets

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.AttachDetachAware
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.models.BottomImageSubtitleRendererData
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data

class GenericSpacingDecorationProvider(
    private val adapter: UniversalAdapter,
    private val verticalSpacing: Int = AtomicLibInit.getDimensionPixelSize(R.dimen.sushi_spacing_base),
    private val horizontalSpacing: Int = AtomicLibInit.getDimensionPixelSize(R.dimen.sushi_spacing_base),
) : SpacingItemDecoration.SpacingProvider {

    /**
     * Zero dimension used wherever a side should have no spacing.
     */
    private val defaultSpacing: Int = AtomicLibInit.getDimensionPixelOffset(R.dimen.dimen_0)

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration {
        // Null when the position is outside the adapter's items, in which case no item
        // configuration applies.
        val data: UniversalRvData? = ListUtils.getOrNull(position, adapter.items)

        var left = horizontalSpacing
        var top = verticalSpacing
        var right = horizontalSpacing
        // Bottom stays Int.MIN_VALUE unless an item configuration or the separator case sets it.
        var bottom = Int.MIN_VALUE

        if (position == 0) {
            top = defaultSpacing
        }

        (data as? SpacingConfigurationHolder)?.spacingConfiguration?.let {
            // An item configuration replaces all four sides, including the zero top given to
            // position 0.
            top = it.getTopSpacing()
            bottom = it.getBottomSpacing()
            right = it.getRightSpacing()
            left = it.getLeftSpacing()
        }
        val currentItem: UniversalRvData? = adapter.getItemOrNull(position)
        val previousItem: UniversalRvData? = adapter.getItemOrNull(position - 1)

        // Separators span the full width with no bottom gap. Their top gap depends on the previous
        // row, e.g. 18 size units after an accordion type 3. Any other previous row keeps the top
        // computed so far.
        if (currentItem is SnippetConfigSeparatorType) {
            left = defaultSpacing
            right = defaultSpacing
            bottom = defaultSpacing

            top = when (previousItem) {
                is BottomImageSubtitleRendererData -> defaultSpacing
                is ImageTextSnippetDataType10 -> AtomicLibInit.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                is ZAccordionSnippetDataType3 -> AtomicLibInit.getDimensionPixelSize(R.dimen.size18)
                else -> top
            }
        } else if (currentItem is ZTextSnippetType6Data) {
            // Overrides any top spacing from the item's own configuration.
            top = AtomicLibInit.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
        }

        // Checked last, so it overrides every earlier rule for these view holders.
        if (parent.getChildViewHolder(view) is AttachDetachAware) {
            left = defaultSpacing
            right = defaultSpacing
            top = defaultSpacing
            bottom = defaultSpacing
        }

        // Returns the final values captured in a fresh configuration object.
        return object : SpacingConfiguration {
            override fun getLeftSpacing(): Int = left
            override fun getRightSpacing(): Int = right
            override fun getTopSpacing(): Int = top
            override fun getBottomSpacing(): Int = bottom
        }
    }
}
