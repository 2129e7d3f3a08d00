package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerItemData

/**
 * The listener is fixed at construction and can't be replaced later.
 */
abstract class ListenableItemViewDataModel<ITEM : RecyclerItemData>(val listener: ActionListener) : ItemViewDataModel<ITEM>() {
    /**
     * Has no members, so it only marks a listener type.
     */
    open interface ActionListener
}
