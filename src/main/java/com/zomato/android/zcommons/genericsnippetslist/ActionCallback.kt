/*
 * Receives a selected action item, which may be null.
 */
package com.zomato.android.zcommons.genericsnippetslist

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ActionCallback {
    fun onActionSelected(action: ActionItemData?)
}
