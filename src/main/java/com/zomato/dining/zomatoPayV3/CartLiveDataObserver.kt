/*
 * Observes a LiveData and handles each change in one of two ways, chosen by the type given at
 * construction. RESULT_OBSERVER treats the value as an optional message for the view model's
 * events. Any other type pushes rows and a visibility flag into the cart fragment.
 */
package com.zomato.dining.zomatoPayV3

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import kotlin.Pair

class CartLiveDataObserver(
    private val viewModel: ZomatoPayV3CartViewModel,
    private val target: Any,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            RESULT_OBSERVER -> {
                // These bare casts smart-cast viewModel and target for the rest of the branch, and
                // they throw ClassCastException when the constructor got mismatched arguments.
                viewModel as ZomatoPayV3CartViewModelImpl
                target as MediatorLiveData<Any?>
                viewModel.getPaymentInitiatedLiveData().value = 1
                (value as String?)?.takeIf { it.isNotEmpty() }?.let {
                    viewModel.getToastLiveData().value = it
                }
                target.value = null
            }

            else -> {
                target as ZomatoPayV3CartFragment
                val pair = value as Pair<*, *>?
                if (!viewModel.isCartRefreshing()) {
                    // Updates that arrive during a cart refresh are dropped; otherwise a null pair
                    // throws here.
                    pair!!
                    @Suppress("UNCHECKED_CAST")
                    target.adapter.submitItems(pair.first as List<com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData>, true)
                    target.binding.apply {
                        toolbarItemsRecycler.visibility = if (pair.second as Boolean) View.VISIBLE else View.INVISIBLE
                    }
                }
            }
        }
    }

    companion object {
        const val RESULT_OBSERVER = 0
    }
}
