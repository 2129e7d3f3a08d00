/*
 * A function object that returns the form model held in an address form state, so it can be used
 * as a mapping lambda.
 */
package com.zomato.library.locations.address.viewmodel

import com.zomato.library.locations.address.model.AddressFormModel
import com.zomato.library.locations.address.repo.AddressFormState

private object ModelSelector : (AddressFormState) -> AddressFormModel {
    override fun invoke(state: AddressFormState): AddressFormModel {
        return state.model
    }
}
