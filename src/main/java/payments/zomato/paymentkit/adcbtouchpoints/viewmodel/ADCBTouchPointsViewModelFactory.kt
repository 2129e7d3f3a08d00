/*
 * Creates ADCBTouchPointsViewModel for a saved state owner, handing it the SavedStateHandle that
 * the owner's registry supplies plus the payment request, card and repository given here; with no
 * default arguments the handle holds only restored state.
 */
package payments.zomato.paymentkit.adcbtouchpoints.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointRepository
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

class ADCBTouchPointsViewModelFactory(
    owner: SavedStateRegistryOwner, val paymentRequest: PaymentRequest, val card: ZCard, val repository: TouchPointRepository
): AbstractSavedStateViewModelFactory(owner, null) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Ignores key and modelClass: whatever class is asked for, a touch points view model is
        // built and cast to T.
        return ADCBTouchPointsViewModel(handle, paymentRequest, card, repository) as T
    }
}
