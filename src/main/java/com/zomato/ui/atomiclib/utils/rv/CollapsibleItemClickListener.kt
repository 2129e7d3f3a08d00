package com.zomato.ui.atomiclib.utils.rv

import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData

/** Told when a "see more / see less" row is tapped. */
interface CollapsibleItemClickListener {
    fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?)
}
