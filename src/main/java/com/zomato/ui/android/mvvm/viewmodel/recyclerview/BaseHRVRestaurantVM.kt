/*
 * Base view model for restaurant rows: setItem stores the data and notifies observers, and
 * subclasses supply the two hooks that ViewModelActionListener calls.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import android.text.TextUtils
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

abstract class BaseHRVRestaurantVM<T> : ItemViewModel<Any?>() {

    var data: BaseHRVRestaurantData<T>? = null

    fun getDisplayedLineCount(): Int {
        // Starts from the data's own line count, then adds one for each of locality and
        // description that is empty; null data gives 0 + 1 + 1 = 2.
        var lineCount = data?.getLineCount() ?: 0
        if (TextUtils.isEmpty(data?.getResLocalityVerbose())) lineCount++
        if (TextUtils.isEmpty(data?.getDescriptionText())) lineCount++
        return lineCount
    }

    final override fun setItem(item: Any?) {
        data = item as BaseHRVRestaurantData<T>?
        notifyChange()
    }

    abstract fun onDataBound()

    abstract fun notifyDataUpdated()
}
