/*
 * Two observers share one type, chosen by branch. Branch 0 shows or hides the full progress view
 * for a loading flag. Any other branch hands button data to the host's presenter delegate as its
 * primary button.
 */
package com.zomato.library.locations.search.ui

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.atomiclib.data.button.ButtonData

class SearchButtonObserver(
    val fragment: LocationSearchFragment,
    val branch: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                val isLoading = value as Boolean?
                if (isLoading == null) return
                if (!fragment.isAdded) return
                // The keyboard is hidden only when loading starts, not when it ends.
                fragment.binding.progressView.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
                if (isLoading) {
                    KeyboardHelper.hideKeyboardIfOpen(fragment.getActivity())
                }
            }
            else -> {
                // A null value is passed on unchanged, whereas the loading branch ignores null.
                val data = value as ButtonData?
                fragment.hostRef?.get()?.getPresenterDelegate()?.setPrimaryButton(data)
            }
        }
    }
}
