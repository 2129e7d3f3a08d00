/*
 * Holds one ButtonData item for a list row and sets pendingUpdate to true every time a new item is
 * given, before the base class stores it.
 */
package com.zomato.ui.android.buttons.viewModel

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ListenableItemViewDataModel
import com.zomato.ui.atomiclib.data.button.ButtonData

class ButtonViewModel(listener: ButtonListener?) :
    ListenableItemViewDataModel<ButtonData>(listener) {
    @JvmField
    var pendingUpdate = true

    interface ButtonListener : ListenableItemViewDataModel.ActionListener {
        fun onAction()
    }

    /**
     * The flag is raised before super.setItem runs, so any work the base does on the new item
     * already sees it as pending.
     */
    override fun setItem(item: ButtonData) {
        pendingUpdate = true
        super.setItem(item)
    }

}
