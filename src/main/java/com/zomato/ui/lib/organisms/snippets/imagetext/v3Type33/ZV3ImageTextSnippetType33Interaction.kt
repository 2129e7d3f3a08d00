/*
 * Callbacks that a type 33 image-text snippet's host can receive: a metadata view and taps on the
 * snippet, its pager image, its button and its top-right icon. Every method has an empty default
 * body, so an implementer overrides only what it handles.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.MetadataInterface

interface ZV3ImageTextSnippetType33Interaction {
    fun onMetdataInterfaceItemViewed(data: MetadataInterface?) {}

    fun onZV3ImageTextSnippetType33Click(type: ZV3ImageTextSnippetDataType33?) {}

    fun onZV3ImageTextSnippetType33ViewPagerImgClick(data: ZV3ImageTextSnippetDataType33?) {}

    /**
     * Shares its name with the click above but takes an ActionItemData, so a bare null argument
     * needs a cast to pick one.
     */
    fun onZV3ImageTextSnippetType33Click(data: ActionItemData?) {}

    fun onZV3ImageTextSnippetType33ButtonClick(data: ActionItemData?) {}

    fun onZV3ImageTextSnippetType33TopRightIconClick(data: ActionItemData?) {}
}
