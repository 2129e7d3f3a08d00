package com.zomato.ui.atomiclib.utils.rv

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/** The view model of one list row: bound to the row's views, set to the row's item. */
abstract class ItemViewModel<T> : ViewModel(), ItemSetter<T>
