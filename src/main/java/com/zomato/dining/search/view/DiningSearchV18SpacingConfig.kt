/*
 * Wraps the home provider: middle rows keep its configuration, the adapter's first row gets
 * extraSpacing on top and its last row gets it at the bottom; all other sides come from the home
 * configuration, or Int.MIN_VALUE when that is null.
 */
package com.zomato.dining.search.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

/**
 * The v18 search page's spacing: the dining home's rules for every row, with the extra spacing
 * above the adapter's first row and below its last one.
 */
class DiningSearchV18SpacingConfig(
    private val homeConfig: SpacingItemDecoration.SpacingProvider,
    private val extraSpacing: Int,
    private val adapter: UniversalAdapter
) : SpacingItemDecoration.SpacingProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        val home = homeConfig.getSpacingConfiguration(position, view, parent)
        val first = position == 0
        // The -1 check keeps a view with no position from counting as last when the adapter is
        // empty, since itemCount - 1 is then -1; a one-row list is both first and last and gets
        // extraSpacing on both edges.
        val last = position != -1 && position == adapter.itemCount - 1
        if (!first && !last) return home
        return object : SpacingConfiguration {
            override fun getLeftSpacing(): Int = home?.getLeftSpacing() ?: Int.MIN_VALUE
            override fun getRightSpacing(): Int = home?.getRightSpacing() ?: Int.MIN_VALUE
            override fun getTopSpacing(): Int = if (first) extraSpacing else home?.getTopSpacing() ?: Int.MIN_VALUE
            override fun getBottomSpacing(): Int = if (last) extraSpacing else home?.getBottomSpacing() ?: Int.MIN_VALUE
        }
    }
}
