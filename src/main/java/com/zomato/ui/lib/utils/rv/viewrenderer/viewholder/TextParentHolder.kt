package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

/**
 * A text row that tells its listener when its container is tapped.
 */
interface TextParentHolder {
    val listener: ZTextViewItemVR.Interaction?
    val data: ZTextViewItemRendererData?
}
