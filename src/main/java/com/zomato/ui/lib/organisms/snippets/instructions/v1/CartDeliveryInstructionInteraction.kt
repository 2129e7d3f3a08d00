package com.zomato.ui.lib.organisms.snippets.instructions.v1

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/** Taps on a cart delivery instruction: the card, its top right button, a bottom item's button and its bottom button. */
interface CartDeliveryInstructionInteraction {
    fun onCartDeliveryInstructionClicked(data: CartDeliveryInstructionData?)
    fun onTopRightButtonClicked(data: CartDeliveryInstructionData?, button: ButtonData?)
    fun onBottomItemButtonClicked(button: ButtonData?, data: CartDeliveryInstructionData?, clickAction: ActionItemData?)
    fun onBottomButtonClicked(data: CartDeliveryInstructionData?, button: ButtonData?)
}
