package com.zomato.library.locations.address.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

/** Each row of the address form is spaced as its data says; other rows get the default spacing. */
class LocationsSpacingConfiguration(private val adapter: UniversalAdapter) : SpacingItemDecoration.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        (adapter.items.getOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
}
