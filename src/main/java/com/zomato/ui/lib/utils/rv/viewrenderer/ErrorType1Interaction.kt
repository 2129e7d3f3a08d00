package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Told when the button of an error row (ErrorType1View) is tapped, with the button's click action
 * (null when the button has none).
 */
interface ErrorType1Interaction {
    fun onErrorActionButtonClicked(action: ActionItemData?)
}
