package com.zomato.library.locations.address.di;

/**
 * The address form's Hilt module; the app's singleton component is built with one. It provides
 * nothing of its own here: the component builds the form's service and repo itself.
 */
public final class AddressFormModule {
}
