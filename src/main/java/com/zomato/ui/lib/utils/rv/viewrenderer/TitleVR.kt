/*
 * Builds and binds title rows for TitleRvData, giving each TitleVH a minimum height and the shared
 * item view preparation. The seeAllTV child is reported as the touch target, and tracking data
 * comes from the item's buttonData unless disableSnippetTracking is set.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataViewHolder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DefaultViewRenderer
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TitleVH

class TitleVR(
    val interactionListener: SnippetInteractionListener? = null
) : DefaultViewRenderer<TitleRvData>(TitleRvData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<TitleRvData> {
        val vh = TitleVH(parent.context, null, 0, interactionListener).apply {
            // The minimum height is read from the size_20 dimension of the parent's context, so
            // the row keeps that height even when its content is shorter.
            minimumHeight = getPixelOffset(res = R.dimen.size_20, context = parent.context)
            RvUtils.prepareItemView(this)
        }
        return TitleRvViewHolder(vh)
    }

    /**
     * Returns null when the view is null or has no child with the seeAllTV id.
     */
    override fun getTouchTargetView(view: View?): View? {
        return view?.findViewById<View>(R.id.seeAllTV)
    }

    override fun getUiTrackingData(item: TitleRvData): UiTrackingData? {
        val titleData = item as TitleRvData
        // When tracking is disabled this returns null, so no tracking data comes from this row.
        return if (titleData.disableSnippetTracking) {
            null
        } else {
            titleData.buttonData
        }
    }
}
