package com.zomato.ui.lib.organisms.snippets.imagetext.type36

import android.view.View
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

/** Tap on a dish card: tracks the tapped part and reports the item with its action. */
class ImageTextType36ClickListener(
    private val trackingData: BaseSnippetData,
    private val snippetView: ImageTextType36View,
    private val actionItemData: ActionItemData?,
    private val snippetData: ImageTextSnippetDataType36
) : View.OnClickListener {
    override fun onClick(v: View?) {
        TrackingDispatcher.trackEvent(trackingData, "tap", null, null, null)
        actionItemData?.let { snippetView.interaction?.onType36ItemClicked(it, snippetData, false) }
    }
}
