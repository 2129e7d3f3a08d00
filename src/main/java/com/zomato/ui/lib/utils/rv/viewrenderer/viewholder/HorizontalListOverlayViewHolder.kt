package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData

/**
 * Holds a horizontal list drawn over a background layout: the list's adapter is built from the
 * renderers given, and each bind puts the data's items into it.
 */
class HorizontalListOverlayViewHolder(
    itemView: View,
    renderers: List<*>,
    val listener: OnBGActionButtonClickListener?
) : RecyclerView.ViewHolder(itemView) {

    interface OnBGActionButtonClickListener {
        fun onBGActionButtonClicked(clickAction: ActionItemData?)
    }

    /**
     * The gap before the list's first item.
     */
    class SpacingHelper(var startSpacing: Int = 0) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) == 0) outRect.left = startSpacing
        }
    }

    val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    /** The background blocks of the type 4 and type 6 layouts; looked up on first use, as only their layouts have them. */
    val type4Container: ViewGroup by lazy { itemView.findViewById(R.id.type_4_container) }
    val type6Container: ViewGroup by lazy { itemView.findViewById(R.id.type_6_container) }
    @Suppress("UNCHECKED_CAST")
    val adapter: UniversalAdapter = UniversalAdapter(ArrayList(renderers.filterNotNull()) as ArrayList<Any>)
    val spacingHelper: SpacingHelper? = SpacingHelper()
    private val defaultBackground = itemView.background?.constantState
    var rvData: HorizontalOverlayRvData? = null
        private set

    /** The video played in this list, if any; visibility and lifecycle payloads play and pause it. */
    var videoViewModel: NonContainerVideoAllControlsType1VM? = null
    private var videoCompleted = false

    init {
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        spacingHelper?.let { recyclerView.addItemDecoration(it) }
    }

    fun bind(data: HorizontalOverlayRvData?) {
        rvData = data
        videoCompleted = false
        spacingHelper?.startSpacing = data?.marginStart ?: 0
        val bgColor = AtomicViewUtils.resolveColorWithAlpha(itemView.context, data?.bgColor)
        if (bgColor != null) itemView.setBackgroundColor(bgColor) else itemView.background = defaultBackground?.newDrawable()
        adapter.setItems(data?.horizontalListItems ?: arrayListOf())
    }

    /** Plays the list's video again, unless it has played to its end. */
    fun resumeVideo() {
        if (!videoCompleted) videoViewModel?.resumeVideo()
    }

    fun pauseVideo() {
        videoViewModel?.pauseVideo()
    }

    /** The video has played to its end: it is not resumed until the row is bound again. */
    fun reportVideoCompleted() {
        videoCompleted = true
    }
}
