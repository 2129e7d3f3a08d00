package com.zomato.ui.lib.organisms.snippets.helper

import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction

/**
 * Tap on a card's bookmark animation: flips the card's toggle, tells the interaction, and plays
 * or rewinds the animation to match.
 */
class LottieToggleClickListener(
    private val rescardsData: ZV2ImageTextSnippetDataType16,
    private val interaction: SnippetInteraction?
) : View.OnClickListener {
    override fun onClick(view: View) {
        val toggle = rescardsData.rightToggleButton ?: return
        ToggleButtonHelper.handleToggleTap(toggle, interaction, toggle.uniqueId ?: "")
        ToggleButtonHelper.syncAnimation(rescardsData, view as? ZLottieAnimationView, toggle.isSelected)
    }
}
