/*
 * Item view model that also carries an optional ActionListener for subclasses to use.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

abstract class ListenableItemViewDataModel<ITEM>(@JvmField val listener: ActionListener?) : ItemViewDataModel<ITEM>() {
    open interface ActionListener
}
