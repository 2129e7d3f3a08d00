/*
 * Applies results to the cart screen by type: 0 launches an activity for a result, 1 applies
 * update statuses to the list and the top sticky snippet, and any other type binds the payment
 * button. Values are cast without checks, so each instance must observe a source of the matching
 * type.
 */
package com.zomato.dining.zomatoPayV3.view

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.dining.zomatoPayV3.ZomatoPayV3UpdateStatus
import com.jalmevel.mxdiningv2.home.ui.ActionClickListener
import com.zomato.ui.atomiclib.data.button.ButtonData

class CartResultObserver(
    private val type: Int,
    private val fragment: ZomatoPayV3CartFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val (intent, requestCode) = value as Pair<Intent, Int>
                // The launch is skipped when the fragment is detached or its activity is finishing
                // or destroyed, so no result is awaited.
                fragment.takeIf { it.isAdded }?.activity?.takeIf { !it.isDestroyed && !it.isFinishing }?.run {
                    fragment.startActivityForResult(intent, requestCode)
                }
            }
            1 -> {
                val result = value as Set<ZomatoPayV3UpdateStatus>
                val cartCurator = fragment.cartCuratorLazy.value
                // The curator compares the current items with the statuses and returns the changes
                // as pairs, each handed to the adapter as its two parts.
                cartCurator.getItemUpdates(
                    fragment.adapter.items,
                    result
                ).forEach { data ->
                    fragment.adapter.updateItem(data.first, data.second)
                }

                // The sticky snippet is rebuilt from the cached cart response with the statuses
                // applied; without a cached response or sticky data, nothing is re-rendered.
                fragment.cartRepositoryLazy.value.getCartResponse()?.topStickySnippetData?.let { initialData ->
                    fragment.renderSnippet(
                        cartCurator.updateTopStickySnippet(
                            initialData,
                            result
                        )
                    )
                }
            }
            else -> {
                val data = value as ButtonData?
                fragment.binding.buttonWithLoader.let { buttonWithLoader ->
                    ZButtonWithLoader.setButtonData(buttonWithLoader, data)
                    buttonWithLoader.visibility = if (fragment.cartViewModel.shouldHidePaymentButton()) View.GONE else View.VISIBLE
                    buttonWithLoader.setOnClickListener(ActionClickListener(
                        5,
                        fragment,
                        data
                    ))
                }
            }
        }
    }
}
