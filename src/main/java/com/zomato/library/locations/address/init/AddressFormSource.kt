package com.zomato.library.locations.address.init

/**
 * Where the address form was opened from; [source] is the value the form's page request sends.
 */
enum class AddressFormSource(val source: String) {
    HOME("home"),
    ADDRESS_BOOK("address_book"),
    CART("cart"),
    NONE("none");

    companion object
}
