/*
 * Snap rail for HorizontalSnapRvData items that adds nothing to the base renderer beyond choosing
 * the holder. Each inflated rail becomes a HorizontalSnapViewHolder built with the renderer list
 * given to the constructor.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.ImpressionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ImpressionListener
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.BaseHorizontalListSnapViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalSnapViewHolder

class HorizontalSnapVR(
    list: MutableList<in BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,
    impressionListener: HorizontalListVR.OnHorizontalItemInteractionListener? = null,
    snapCallback: BaseHorizontalListSnapVR.SnapCallback? = null,
    impressionTracker: ImpressionListener<ImpressionData>? = null
) :
    BaseHorizontalListSnapVR<HorizontalSnapRvData>(
        list,
        impressionListener,
        snapCallback,
        impressionTracker,
        HorizontalSnapRvData::class.java
    ) {
    /**
     * The same list object that the base class keeps in viewRenderers.
     */
    val renderers: MutableList<in BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>> = list

    override fun createSnapViewHolder(itemView: View):
            BaseHorizontalListSnapViewHolder<HorizontalSnapRvData> {
        // Called once for each rail view the base createViewHolder inflates.
        return HorizontalSnapViewHolder(
            itemView,
            renderers,
            null
        )
    }
}
