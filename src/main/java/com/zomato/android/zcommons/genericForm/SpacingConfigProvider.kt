/*
 * Gives the spacing decoration each item's own spacing settings.
 */
package com.zomato.android.zcommons.genericForm

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class SpacingConfigProvider(val adapter: UniversalAdapter) :
    SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        // Returns null for a missing position or an item that is not a SpacingConfigurationHolder.
        // The view and parent arguments are not used.
        return (adapter.getItemOrNull(position) as? SpacingConfigurationHolder)
            ?.spacingConfiguration
    }
}
