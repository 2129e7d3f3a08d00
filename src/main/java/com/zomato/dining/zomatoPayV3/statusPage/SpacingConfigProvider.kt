/*
 * Gives SpacingItemDecoration the spacing configuration carried by the adapter item at each
 * position. Items that are not a SpacingConfigurationHolder get null, and the view and parent
 * arguments are not used.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class SpacingConfigProvider(private val fragment: ZPayDiningStatusFragment) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        return (ListUtils2.getItemAt(position, fragment.adapter.items) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
