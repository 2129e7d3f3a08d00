/*
 * Callbacks a crystal type 1 card makes to its host. Only the card tap and the two rating
 * callbacks must be implemented; the rest have default bodies.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type1

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData

/** Taps on a crystal type 1 card, its image, its buttons and its rating stars. */
interface CrystalSnippetInteraction {
    fun onCrystalSnippet1Clicked(data: CrystalSnippetDataType1)

    /**
     * By default an image tap is handled as a tap on the whole card.
     */
    fun onCrystalSnippet1ImageClicked(data: CrystalSnippetDataType1) {
        onCrystalSnippet1Clicked(data)
    }

    fun onCrystalSnippet1BottomButtonClicked(buttonData: ButtonData?, data: CrystalSnippetDataType1?) {}

    fun onCrystalSnippet1RightButtonClicked(buttonData: ButtonData?, data: CrystalSnippetDataType1?) {}

    fun onCrystalSnippet1RatingViewClicked(clickAction: ActionItemData?, data: CrystalSnippetDataType1?, rating: Int)

    fun onCrystalSnippet1RatingStarBarClicked(actionData: PostOrderReviewActionData?, data: CrystalSnippetDataType1?, rating: Int)

    /**
     * Does nothing unless overridden, unlike the image tap, which falls back to the card tap.
     */
    fun onLeftImageClicked(data: CrystalSnippetDataType1) {}
}
