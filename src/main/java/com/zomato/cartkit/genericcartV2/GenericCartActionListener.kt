/*
 * Implements the cart's ActionCallback for API-driven actions and toggles the unlock button
 * between its loader and its unlock container. On failure it hands the button reset to
 * GenericCartFragment's handleFailureUnlockButton on a background coroutine. On success it
 * reverses what GenericCartUnlockListener.onDismissed does.
 */
package com.zomato.cartkit.genericcartV2

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GenericCartActionListener(val fragment: GenericCartFragment) : ActionCallback {

    override fun onApiCallFailure(actionItemData: ActionItemData?) {
        // Runs on Dispatchers.Default within the fragment's lifecycle, and any exception thrown
        // reaches CartExceptionHandler to be logged.
        fragment.lifecycleScope.launch(Dispatchers.Default + CartExceptionHandler(CoroutineExceptionHandler)) {
            handleFailureUnlockButton(fragment)
        }
    }

    fun onCancel() {
        // Nothing to do on cancel.
    }

    /**
     * Hides the loader and shows the unlock container again, but only if the fragment currently
     * holds an unlock button.
     */
    override fun onApiCallSuccess(response: APICallMultiActionResponse?) {
        fragment.unlockButton?.let {
            val binding = it.binding
            binding.loader.visibility = View.GONE
            binding.unlockContainer.visibility = View.VISIBLE
        }
    }

}
