/*
 * Supplies SpacingItemDecoration with each item's own spacing configuration, read from the
 * fragment's adapter.
 */
package com.zomato.android.zcommons.genericsnippetslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class SnippetSpacingProvider(private val fragment: GenericSnippetDialogFragment) : SpacingItemDecoration.SpacingProvider {

    override fun getSpacingConfiguration(position: Int, view: View,
                                         parent: RecyclerView): SpacingConfiguration? {
        // Returns null when the adapter is absent or the item does not implement
        // SpacingConfigurationHolder; view and parent are unused.
        return ((fragment.adapter?.getItemOrNull(position) as? UniversalRvData) as? SpacingConfigurationHolder)
            ?.spacingConfiguration
    }
}
