/*
 * Callbacks for a type 57 image-text snippet: a metadata view and taps on the card, its pager
 * images, its button and its top-right icon. Empty default bodies let an implementer override only
 * what it needs.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.MetadataInterface

interface ImageTextType57Listener {
    fun onMetdataInterfaceItemViewed(data: MetadataInterface?) {}

    fun onZV3ImageTextSnippetType57Click(type: ZV3ImageTextSnippetDataType57?) {}

    fun onZV3ImageTextSnippetType57ViewPagerImgClick(data: ZV3ImageTextSnippetDataType57?) {}

    fun onZV3ImageTextSnippetType57ButtonClick(data: ZV3ImageTextSnippetDataType57?) {}

    /**
     * Same name as the click above but typed by ActionItemData, so a bare null argument needs a
     * cast.
     */
    fun onZV3ImageTextSnippetType57Click(actionItemData: ActionItemData?) {}

    fun onZV3ImageTextSnippetType57TopRightIconClick(metadata: Any?, shareButton: Any?) {}
}
