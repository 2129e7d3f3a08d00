package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.horizontalContainerVR

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/** A horizontal container of videos: its items are drawn by the given video renderers. */
@Suppress("UNCHECKED_CAST")
class HorizontalVideoContainerVR(renderers: List<BaseViewRenderer2<*, *>>) :
    HorizontalContainerViewRenderer(renderers as List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>)
