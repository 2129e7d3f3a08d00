/*
 * Routes a LiveData change to one of two handlers chosen by kind, and casts target and source to
 * the types that kind expects. Kind 0 forwards the value to a lambda, putting the
 * DefaultLiveData's default in place of null. Any other kind refreshes the cart fragment's coupon
 * input and bottom button from InputTextDataType4 data and the cart view model.
 */
package com.zomato.android.zcommons.utils

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.dining.commons.DiningSnippetFactory
import com.zomato.dining.zomatoPayV3.ZomatoPayV3CartViewModel
import com.zomato.dining.zomatoPayV3.view.ObserveEventsInteractionProvider
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3InfoRailClickListener
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.utils.rv.viewrenderer.InfoRailType3ViewRenderer

/**
 * The constructor arguments must match kind, or the casts in onChanged throw ClassCastException.
 */
class LiveDataObserver(
    val kind: Int,
    val target: Any?,
    val source: Any?
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val observer = this.target as (Any?) -> Unit
                val defaultLiveData = this.source as DefaultLiveData<*>
                // For example, a DefaultLiveData(0) that emits null makes the lambda receive 0
                // rather than null.
                observer.invoke(value ?: defaultLiveData.defaultValue)
                return
            }
            else -> {
                // Every kind other than 0 lands here, so target must be the fragment and source
                // the view model.
                val fragment = this.target as ZomatoPayV3CartFragment
                val zomatoPayV3CartViewModel = this.source as ZomatoPayV3CartViewModel
                val inputTextDataType4 = value as InputTextDataType4?
                val binding = fragment.binding
                val isEditable = inputTextDataType4?.isEditable == true
                // The button shows only for editable data while bottomButtonLD holds a value.
                val buttonVisibility = if (isEditable && zomatoPayV3CartViewModel.getBottomButtonLD().value != null) View.VISIBLE else View.GONE
                binding.buttonWithLoader.setVisibility(buttonVisibility)
                val currentData = fragment.binding.etCoupon.currentData
                // The two fallbacks differ, so the coupon field is rebuilt whenever either side
                // lacks a hash; equal hashes such as "abc" and "abc" skip the rebuild.
                val oldHash = currentData?.identificationData?.comparisonHash ?: "old_id"
                val newHash = inputTextDataType4?.identificationData?.comparisonHash ?: "new_id"
                if (oldHash != newHash) {
                    val inputText = fragment.binding.etCoupon
                    var visibility = View.GONE
                    // Null data leaves visibility at GONE, which hides the coupon field without
                    // setting new data on it.
                    if (inputTextDataType4 != null) {
                        inputText.setInteraction(fragment.interaction)
                        fragment.binding.etCoupon.setRvAdapter(DiningSnippetFactory.createDiningSnippets(ObserveEventsInteractionProvider(fragment.requireActivity()), listOf(InfoRailType3ViewRenderer(ZomatoPayV3InfoRailClickListener(zomatoPayV3CartViewModel)))))
                        fragment.binding.etCoupon.setData(inputTextDataType4)
                        val inputData = fragment.cartViewModel.getInputAmountLiveData().value
                        // Focus is turned off only when the amount input is explicitly
                        // non-editable; null data or a null flag enables it.
                        if (inputData?.isEditable == false) {
                            fragment.cartViewModel.updateInputFocusEnabled(false)
                        } else {
                            fragment.cartViewModel.updateInputFocusEnabled(true)
                        }
                        visibility = View.VISIBLE
                    }
                    inputText.setVisibility(visibility)
                    // After a rebuild, the toolbar list goes back to its first item.
                    fragment.binding.toolbarItemsRecycler.scrollToPosition(0)
                }
                return
            }
        }
    }
}
