/*
 * Declares tap callbacks for type-32 snippets. Three take an ImageTextSnippetDataType32, and three
 * take other types: a CrystalSnippetDataType1, an ActionItemData and an
 * ImageTextSnippetDataType12. Every method has an empty default body.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type32

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12

interface ImageTextType32Listener {
    /**
     * Takes non-null data, unlike the three type-32 callbacks below, which accept null.
     */
    fun onBottomButtonClicked(data: CrystalSnippetDataType1) {}

    fun onBottomRightButtonClicked(data: ActionItemData?) {}

    fun onSnippetClicked(data: ImageTextSnippetDataType12) {}

    fun onSnippetType32Clicked(type: ImageTextSnippetDataType32?) {}

    fun onSnippetType32BottomRightButtonClicked(type: ImageTextSnippetDataType32?) {}

    fun onSnippetType32BottomButtonClicked(type: ImageTextSnippetDataType32?) {}
}
