/*
 * Declares two tap callbacks for type-3 snippets, each with an empty default body, so an
 * implementer overrides only what it needs.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type3

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ImageTextSnippetInteraction {
    fun onActionItemClick(data: ActionItemData?) {}

    fun onImageTextType3Click(type: ImageTextSnippetDataType3?) {}
}
