/*
 * Snap rail for CircularHorizontalSnapRvData items. It reuses the base renderer's inflation, snap
 * and payload handling and only builds the holder: a CircularHorizontalSnapViewHolder given the
 * renderer list and the lifecycle owner passed in, which may be null.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.base

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.ImpressionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ImpressionListener
import com.zomato.ui.lib.utils.rv.data.CircularHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.BaseHorizontalListSnapViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.CircularHorizontalSnapViewHolder

class CircularHorizontalSnapVR(
    list: MutableList<in BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,
    impressionListener: HorizontalListVR.OnHorizontalItemInteractionListener? = null,
    snapCallback: BaseHorizontalListSnapVR.SnapCallback? = null,
    impressionTracker: ImpressionListener<ImpressionData>? = null,
    val lifecycleOwner: LifecycleOwner?
) : BaseHorizontalListSnapVR<CircularHorizontalSnapRvData>(
    list,
    impressionListener,
    snapCallback,
    impressionTracker,
    CircularHorizontalSnapRvData::class.java
) {
    /**
     * The same list object that the base class keeps in viewRenderers, held here under its own
     * name for the holder.
     */
    val renderers: MutableList<in BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>> = list

    override fun createSnapViewHolder(itemView: View): BaseHorizontalListSnapViewHolder<CircularHorizontalSnapRvData> {
        // A new holder is made for each rail view the base createViewHolder inflates.
        return CircularHorizontalSnapViewHolder(
            itemView,
            renderers,
            null,
            lifecycleOwner
        )
    }

}
