/*
 * Applies the view model's submit-button state to the activity's button: its data, the loader, the
 * enabled flag and an optional custom label.
 */
package com.zomato.library.locations.address.activity

import com.zomato.library.locations.address.viewmodel.AddressFormUiState

internal class AddressFormActivityInitObservers7(
    private val activity: AddressFormActivity
) : (AddressFormUiState.SubmitBtnData) -> Unit {
    override fun invoke(submitBtnData: AddressFormUiState.SubmitBtnData) {
        with(activity.binding.submitButton) {
            setButtonData(submitBtnData.buttonData)
            val isLoading = submitBtnData.showLoader
            setLoading(isLoading)
            // The button is disabled while the loader shows, so it can't be tapped again during
            // loading.
            button?.isEnabled = !isLoading

            // Set custom text if provided
            submitBtnData.overrideText.takeIf { !it.isNullOrBlank() }?.let { customText ->
                // Only set text if not loading
                if (!isLoading) {
                    button?.text = customText
                }
            }
        }
    }
}
