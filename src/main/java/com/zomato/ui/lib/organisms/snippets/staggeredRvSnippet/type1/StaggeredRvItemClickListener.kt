/*
 * Handles a tap on one staggered-list card: it logs a "tap" tracking event when a request-header
 * provider is set, then passes the card's click action to the snippet's interaction.
 */
package com.zomato.ui.lib.organisms.snippets.staggeredRvSnippet.type1

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetInteraction

class StaggeredRvItemClickListener(val snippet: StaggeredRvSnippetType1, val data: UniversalRvData): ImageTextSnippetInteraction{
    override fun onImageTextType3Click(value: ImageTextSnippetDataType3?) {
        RequestHeaders.provider?.let {
            it.getTracker()
            TrackingDispatcher.trackEvent(value, "tap", null, null, null)
        }
        // The action comes from the item captured at construction, not from value; the cast holds
        // because only ImageTextSnippetDataType3 items get this listener.
        snippet.interaction?.onStaggeredRvSnippetType1itemClicked((data as ImageTextSnippetDataType3).clickAction)
    }
}
