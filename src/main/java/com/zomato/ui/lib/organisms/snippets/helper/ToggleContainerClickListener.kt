package com.zomato.ui.lib.organisms.snippets.helper

import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction

/** Tap on the box around a bookmark toggle button: does what a tap on the button does. */
class ToggleContainerClickListener(
    button: ZButton,
    data: ToggleButtonData,
    interaction: SnippetInteraction?,
    sourceId: String,
    animationView: ZLottieAnimationView?
) : ToggleButtonClickListener(button, data, interaction, sourceId, animationView)
