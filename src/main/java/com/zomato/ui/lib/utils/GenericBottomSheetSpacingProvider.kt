package com.zomato.ui.lib.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

/**
 * The spacing of a bottom sheet's list: an item that carries its own spacing keeps it; any other
 * is inset by the page's side spacing, with a base gap above all but the first.
 */
class GenericBottomSheetSpacingProvider(private val adapter: UniversalAdapter) : SpacingItemDecoration.SpacingProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        val item = adapter.items.getOrNull(position)
        (item as? SpacingConfigurationHolder)?.spacingConfiguration?.let { return it }
        val side = view.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        val top = if (position == 0) 0 else view.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        return object : SpacingConfiguration {
            override fun getLeftSpacing(): Int = side
            override fun getTopSpacing(): Int = top
            override fun getRightSpacing(): Int = side
            override fun getBottomSpacing(): Int = Int.MIN_VALUE
        }
    }
}
