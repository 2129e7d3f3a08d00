/*
 * Component interface whose inject call fills an AddressFormActivity's dependencies.
 */
package com.zomato.library.locations.address.activity;

public interface AddressFormInjector {
    void inject(AddressFormActivity addressFormActivity);
}
