/*
 * Supplies the spacing for each position in the blur dialog's list by reading it from that
 * position's adapter item.
 */
package com.zomato.android.zcommons.dialogs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class BlurSpacingProvider(private val fragment: ZBlurDialogFragment) : SpacingItemDecoration.SpacingProvider {
    /**
     * Items that do not implement SpacingConfigurationHolder yield null, so the decoration gets no
     * configuration for that position.
     */
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? =
        (fragment.adapter.getItem(position) as? SpacingConfigurationHolder)?.spacingConfiguration
}
