/*
 * Reacts to cart events by type: type 0 clears focus from text input snippets, and any other type
 * closes the page after a one-second delay.
 */
package com.zomato.dining.zomatoPayV3.view

import android.os.Handler
import androidx.lifecycle.Observer
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.utils.rv.viewrenderer.ClearEditTextFocus

class CartEventObserver(
    private val type: Int,
    private val fragment: ZomatoPayV3CartFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // Clears the focus of every text input snippet in the list
                fragment.adapter.dataList.forEachIndexed { index, item ->
                    if (item is InputTextSnippetType5Data) {
                        fragment.hideKeyboard()
                        // Focus is cleared by sending a payload to that row's item.
                        fragment.adapter.updateItemWithPayload(index, ClearEditTextFocus())
                    }
                }
            }
            else -> {
                // The handler is created once and kept on the fragment; each emission posts its
                // own delayed dismissPage.
                if (fragment.handler == null) {
                    fragment.handler = Handler()
                }

                fragment.handler?.postDelayed({ fragment.dismissPage() }, 1000L)
            }
        }
    }
}
