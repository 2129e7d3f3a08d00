/*
 * One observer type serves three LiveData streams of the location search screen, and the
 * constructor's branch value picks which one. Branch 0 switches between the search bar and the
 * separator. Branch 1 locks the search bar while a value is being resolved. Any other branch
 * passes an address result on to the host's presenter delegate. Each branch casts the untyped
 * value to its own type, so the branch must match the stream the observer is registered on; a
 * mismatched pairing fails at the cast.
 */
package com.zomato.library.locations.search.ui

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.library.locations.address.v2.models.AddressResult

class SearchBarObserver(
    val fragment: LocationSearchFragment,
    val branch: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                // This branch checks that the fragment is added before it touches the binding,
                // which branch 1 does not do; a null value leaves the views unchanged.
                val showSearch = value as Boolean?
                if (!fragment.isAdded) return
                if (showSearch == null) return
                // The search bar and the separator are always set to opposite states: true shows
                // the bar and hides the separator, and false does the reverse.
                fragment.binding.searchBar.setVisibility(if (showSearch) View.VISIBLE else View.GONE)
                fragment.binding.separator.setVisibility(if (showSearch) View.GONE else View.VISIBLE)
                if (!showSearch) {
                    KeyboardHelper.hideKeyboardIfOpen(fragment.getActivity())
                }
            }
            1 -> {
                val isDefined = value as Boolean?
                if (isDefined == null) return
                val vSearchBar = fragment.binding.searchBar
                // True disables the bar and swaps the right container and mic separator for the
                // progress bar. False only hides the progress bar and leaves the right container
                // and separator as they were.
                vSearchBar.isDisabled = isDefined
                val progressVisibility: Int
                if (isDefined) {
                    vSearchBar.rightContainer.setVisibility(View.GONE)
                    vSearchBar.micSeparator.setVisibility(View.GONE)
                    progressVisibility = View.VISIBLE
                } else {
                    progressVisibility = View.GONE
                }
                vSearchBar.progressBar.setVisibility(progressVisibility)
                // The cross icon shows only when the bar is enabled and has text, so while
                // isDefined is true the icon is always hidden.
                val crossVisible = if (vSearchBar.isDisabled || TextUtils.isEmpty(vSearchBar.text)) View.GONE else View.VISIBLE
                vSearchBar.crossIcon.setVisibility(crossVisible)
                vSearchBar.updateVisibility()
            }
            else -> {
                val addressResult = value as AddressResult?
                if (addressResult == null) return
                // A location result that carries no location is dropped. AddressResult subtypes
                // other than these two pass through with no effect.
                if (addressResult is AddressResult.ZomatoLocationResult) {
                    val location = addressResult.zomatoLocation
                    if (location == null) return
                    val controller = fragment.hostRef?.get()?.getPresenterDelegate()
                    if (controller != null) {
                        controller.notifyLocationChanged(location)
                    }
                } else if (addressResult is AddressResult.AddAddressResult) {
                    fragment.hostRef?.get()?.getPresenterDelegate()?.onAddAddressResult(addressResult)
                }
            }
        }
    }
}
