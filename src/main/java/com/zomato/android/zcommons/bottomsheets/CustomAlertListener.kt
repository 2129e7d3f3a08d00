package com.zomato.android.zcommons.bottomsheets

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * A screen that shows a "custom_alert" action itself, in place of the sheet that met it.
 */
interface CustomAlertListener {
    fun showCustomAlert(clickAction: ActionItemData)
}
