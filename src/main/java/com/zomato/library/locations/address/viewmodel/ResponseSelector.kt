/*
 * A function object that returns the add-address page response held in an address form state, so
 * it can be used as a mapping lambda.
 */
package com.zomato.library.locations.address.viewmodel

import com.zomato.library.locations.address.records.addaddress.AddAddressPageState
import com.zomato.library.locations.address.repo.AddressFormState

private object ResponseSelector : (AddressFormState) -> AddAddressPageState {
    override fun invoke(p1: AddressFormState): AddAddressPageState {
        return p1.response
    }
}
