package com.zomato.ui.atomiclib.utils.rv

import com.zomato.ui.atomiclib.data.button.ButtonData

/** Told which button of an alert was tapped; the neutral one comes as onActionClicked. */
interface AlertActionListener {
    fun onPositiveClick(data: ButtonData)
    fun onNegativeClick(data: ButtonData)
    fun onActionClicked(data: ButtonData?)
}
