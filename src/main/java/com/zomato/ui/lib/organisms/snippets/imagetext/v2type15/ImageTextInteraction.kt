/*
 * Callbacks for the type 15 snippet's checkbox change and its three kinds of action tap. Each
 * method has an empty default body, so an implementer overrides only the ones it needs.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ImageTextInteraction {
    fun onCheckboxStateChanged(data: ActionItemData?) {}

    fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?) {}

    fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?) {}

    fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?) {}
}
