/*
 * Supplies the CVV screen's view model with a SavedStateHandle plus the card model, repository and
 * application it needs.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.app.Application

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import payments.zomato.paymentkit.cards.recachecard.model.CardRecacheModel

class CardRecacheViewModelFactory(
    owner : SavedStateRegistryOwner,
    val cardReCacheModel : CardRecacheModel,
    val repo : CardRecacheRepository,
    val app : Application
    ) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * Key and requested class are ignored; every call builds a new CardCVVViewModel, cast
     * unchecked to T.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        CardCVVViewModel(handle, cardReCacheModel, repo, app) as T
}
