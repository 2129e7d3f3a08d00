package com.zomato.ui.lib.data.textfield

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Host callbacks for a form row, covering data edits, focus changes, button enabled state and
 * button clicks.
 */
interface FormFieldInteraction : UniversalRvData {
    
    /**
     * Handle form field data changes
     */
    fun handleFormField(formFieldData: FormFieldData)
    
    /**
     * Handle focus change events
     */
    fun onFocusChange(hasFocus: Boolean)

    /**
     * update button enable disabled state
     */
    fun updateButtonState(enabled: Boolean)

    /**
     * handle button click action
     */
    fun handleClickAction(actionItemData: ActionItemData)
}
