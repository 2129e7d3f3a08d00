/*
 * Lets the SpacingItemDecoration ask for the spacing of the adapter item at a position. A missing
 * adapter, or an item that does not implement SpacingConfigurationHolder, yields null. The view
 * and parent arguments are not used.
 */
package com.zomato.android.zcommons.genericbottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class SpacingConfigProvider(private val sheet: BaseGenericBottomSheet) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        return ((sheet.adapter?.getItemOrNull(position) as UniversalRvData?) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
