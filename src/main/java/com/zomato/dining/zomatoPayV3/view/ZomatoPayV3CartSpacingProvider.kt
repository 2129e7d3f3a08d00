/*
 * Gives SpacingItemDecoration the spacing configuration carried by each cart item.
 */
package com.zomato.dining.zomatoPayV3.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class ZomatoPayV3CartSpacingProvider(private val fragment: ZomatoPayV3CartFragment) :
        SpacingItemDecoration.SpacingProvider {
    /**
     * Spacing comes only from the adapter item at position; the view and parent are not used.
     * Items that do not implement SpacingConfigurationHolder give null.
     */
    override fun getSpacingConfiguration(
            position: Int,
            view: View,
            parent: RecyclerView
    ): SpacingConfiguration? =
            (fragment.adapter.getItemAt(position) as? SpacingConfigurationHolder)?.spacingConfiguration
}
