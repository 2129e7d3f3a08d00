/*
 * Gives the spacing item decoration a per-position SpacingConfiguration, taken from the adapter
 * item at that position. A position with no item, or an item that is not a
 * SpacingConfigurationHolder, yields null. The itemView and parent arguments are not used.
 */
package com.zomato.reviewsFeed.feedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class FeedbackSpacingProvider(val fragment: FeedbackFragment) : SpacingItemDecoration.SpacingProvider {

    override fun getSpacingConfiguration(position: Int, itemView: View, parent: RecyclerView): SpacingConfiguration? {
        val spacingObject = ListUtils2.getItemAtPosition(position, (fragment.adapter.items))
        return (spacingObject as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
