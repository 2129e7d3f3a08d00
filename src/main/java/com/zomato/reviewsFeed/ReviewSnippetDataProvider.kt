/*
 * Feeds GradientDecoration the item at each position of the activity's universalAdapter when that
 * item is itself a GradientDataHolder, and null for any other item.
 */
package com.zomato.reviewsFeed

import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration

class ReviewSnippetDataProvider(val activity: ReviewActivity) : GradientDecoration.GradientLookup {
    override fun getGradientData(position: Int): GradientDataHolder? =
        ListUtils2.getOrNull(position, activity.universalAdapter?.items) as? GradientDataHolder
}
