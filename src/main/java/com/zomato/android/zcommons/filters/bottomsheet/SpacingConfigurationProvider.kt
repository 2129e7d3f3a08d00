/*
 * Hands the spacing decoration the spacing configuration of the adapter item at a position. It
 * returns null when the sheet has no adapter or the item is not a SpacingConfigurationHolder. The
 * view and parent arguments are not used.
 */
package com.zomato.android.zcommons.filters.bottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class SpacingConfigurationProvider(
    val sheet: FiltersBottomSheet
) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        return (sheet.adapter?.getItemOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
