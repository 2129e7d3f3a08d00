/*
 * Supplies per-position background colors to a BaseDecoration for the feedback list. It looks up
 * the adapter item at the requested position and, if that item carries a bgColor, resolves the
 * color against the fragment's context. Every other ColorProvider hook returns null or does
 * nothing, so this provider only supplies background color.
 */
package com.zomato.reviewsFeed.feedback

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.ItemDecorationData
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

class FeedbackBackgroundColorProvider(val fragment: FeedbackFragment) : BaseDecoration.ColorProvider {
    override fun getBackgroundColor(position: Int): Int? {
        // ListUtils2 looks up the item at this position in the fragment's adapter items; an item
        // that is not a ColorDataHolder, or has no bgColor, yields null.
        val data = ListUtils2.getItemAtPosition(position, (fragment.adapter.items))
        val bgColor = (data as? ColorDataHolder)?.bgColor
        // Without a context the color cannot be resolved, so null is returned. This check also
        // guards the non-null assertion on the context below.
        if (bgColor == null || fragment.context == null) {
            return null
        }

        return AtomicViewUtils.resolveColorWithAlpha(fragment.context!!, bgColor)
    }

    override fun getDecorationConfig(): BaseDecoration.DecorationConfig? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        return null
    }

    override fun shouldDecorate(position: Int): Boolean? {
        return null
    }

    override fun reset() {

    }

    override fun getTag(position: Int): String? {
        return null
    }

    override fun getBottomRadius(position: Int): Float? {
        return null
    }

    override fun getDecorationData(position: Int): ItemDecorationData? {
        return null
    }

    override fun getGradientData(position: Int): GradientDataHolder? {
        return null
    }

    override fun getBorderColor(position: Int): Int? {
        return null
    }

    override fun getCornerRadiusData(position: Int): CornerRadiusData? {
        return null
    }

}
