/*
 * Supplies the spacing item decoration with the spacing configuration of the item at a given
 * position in the sheet's adapter.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class GenericFormSpacingProvider(val sheet: GenericFormBottomSheet) : SpacingItemDecoration.SpacingProvider {
    override fun  getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // Yields null when there is no adapter, when getItemOrNull gives null, or when the item
        // does not implement SpacingConfigurationHolder.
        return (sheet.adapter?.getItemOrNull(position) as? UniversalRvData)?.let {
            (it as? SpacingConfigurationHolder)?.spacingConfiguration
        }

    }

}
