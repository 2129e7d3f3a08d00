/*
 * Handles a tap on a bookmark toggle button by passing the button, its data, the interaction, the
 * source id and the optional animation view to ToggleButtonHelper, then redrawing the icon; the
 * class is open so a container listener can reuse the same tap.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction

/** Tap on a bookmark toggle button: flips it (with its animation) and redraws its icon. */
open class ToggleButtonClickListener(
    private val button: ZButton,
    private val data: ToggleButtonData,
    private val interaction: SnippetInteraction?,
    private val sourceId: String,
    private val animationView: ZLottieAnimationView?
) : View.OnClickListener {
    override fun onClick(view: View) {
        ToggleButtonHelper.toggleBookmark(button, data, interaction, sourceId, animationView)
        // Runs after the toggle call and reads data.isSelected then, so the icon matches whatever
        // selection that call leaves in the data.
        ToggleButtonHelper.applyBookmarkIcon(data.toggleType, button, data.isSelected, null, null)
    }
}
