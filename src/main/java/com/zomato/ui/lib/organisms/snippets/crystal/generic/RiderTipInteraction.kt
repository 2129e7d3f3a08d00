/*
 * Callbacks raised by the rider tip view: one for its give-tip button, which carries an optional
 * flag, and one for a tapped tip amount pill.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.generic

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

interface RiderTipInteraction {
    fun onTipRiderButtonClicked(seeAllBottomSheet: Boolean?)
    fun onRiderTipAmountClicked(clickAction: ActionItemData?, data: ZTipPillViewData?)
}
