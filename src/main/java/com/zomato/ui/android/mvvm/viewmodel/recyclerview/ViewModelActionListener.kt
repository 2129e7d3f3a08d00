/*
 * Bridges an ActionCallback to a restaurant row view model: each action runs onDataBound first,
 * then notifyDataUpdated.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import com.zomato.ui.android.internal.listeners.ActionCallbacks

class ViewModelActionListener(private val viewModel: BaseHRVRestaurantVM<Any>): ActionCallbacks.ActionCallback {

    override fun onAction() {
        viewModel.onDataBound()
        viewModel.notifyDataUpdated()
    }
}
